/*
 * Ends a drag without reordering the children: notifies the rearrange listener if one is set, then
 * clears the drag indices.
 */
package com.zenralix.security.ui.widgets;

final class DragResetRunnable
  implements Runnable
{
  final DraggableGridView gridView;
  
  DragResetRunnable(DraggableGridView paramDraggableGridView)
  {
    this.gridView = paramDraggableGridView;
  }
  
  @Override
  public final void run()
  {
    if (this.gridView.onRearrangeListener != null)
    {
      OnRearrangeListener localOnRearrangeListener = this.gridView.onRearrangeListener;
      DraggableGridView localDraggableGridView = this.gridView;
      int i = this.gridView.draggedIndex;
      localOnRearrangeListener.onDragEnded();
    }
    // -1 is the same "no drag" marker that the other drag runnables use.
    this.gridView.lastTarget = -1;
    this.gridView.draggedIndex = -1;
  }
}
