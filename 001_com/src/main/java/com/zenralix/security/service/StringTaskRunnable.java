package com.zenralix.security.service;

/**
 * Runs scanPackage for one name, then finishTask, the final step shared by all three runnables.
 */
final class StringTaskRunnable
  implements Runnable
{
  final TaskService service;
  private final String name;

  StringTaskRunnable(TaskService paramTaskService, String paramString)
  {
    this.service = paramTaskService;
    this.name = paramString;
  }

  @Override
  public final void run() {
    service.scanPackage(this.name);
    service.finishTask();
  }
}
