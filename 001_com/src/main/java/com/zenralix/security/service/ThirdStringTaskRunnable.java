package com.zenralix.security.service;

/**
 * Runs updateAdwarePattern for one path, then finishTask, the final step shared by all three runnables.
 */
final class ThirdStringTaskRunnable
  implements Runnable
{
  final TaskService service;
  private final String name;

  ThirdStringTaskRunnable(TaskService paramTaskService, String paramString)
  {
    this.service = paramTaskService;
    this.name = paramString;
  }

  @Override
  public final void run() {
    service.updateAdwarePattern(this.name);
    service.finishTask();
  }
}
