package com.zenralix.security.service;

/**
 * Runs updateVirusPattern for one path, then finishTask, the final step shared by all three runnables.
 */
final class SecondStringTaskRunnable
  implements Runnable
{
  final TaskService service;
  private final String name;

  SecondStringTaskRunnable(TaskService paramTaskService, String paramString)
  {
    this.service = paramTaskService;
    this.name = paramString;
  }

  @Override
  public final void run() {
    service.updateVirusPattern(this.name);
    service.finishTask();
  }
}
