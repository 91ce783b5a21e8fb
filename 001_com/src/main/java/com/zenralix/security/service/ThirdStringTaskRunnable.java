package com.zenralix.security.service;

/**
 * Runs access$1500 for one name, then access$1400, the final step shared by all three runnables.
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
    TaskService.access$1500(service, this.name);
    TaskService.access$1400(service);
  }
}
