package com.zenralix.security.service;

final class ShutdownTask
  implements Runnable
{
  final TaskService service;

  ShutdownTask(TaskService paramTaskService)
  {
    this.service = paramTaskService;
  }

  // Exits the process once no task is active, otherwise checks again in 30 seconds
  @Override
  public final void run()
  {
    // Reads activeTasks while holding the service's lock. stopSelf runs before the process exits.
    synchronized (service) {
      if (service.activeTasks == 0) {
        service.stopSelf();
        System.runFinalization();
        System.exit(0);
      }
      else {
        service.handler.postDelayed(this, 30000L);
      }
    }
  }
}
