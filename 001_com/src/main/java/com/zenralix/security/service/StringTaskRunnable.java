package com.zenralix.security.service;

/**
 * Runs access$1100 for one name, then access$1400, the final step shared by all three runnables.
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
    TaskService.access$1100(service, this.name);
    TaskService.access$1400(service);
  }
}
