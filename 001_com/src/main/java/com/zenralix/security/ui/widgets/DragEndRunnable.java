/*
 * Finishes a drag: reorders the grid's children and tells the rearrange listener, if any, that the
 * drag ended.
 */
package com.zenralix.security.ui.widgets;

final class DragEndRunnable
  implements Runnable
{
  final DraggableGridView gridView;
  
  DragEndRunnable(DraggableGridView paramDraggableGridView)
  {
    this.gridView = paramDraggableGridView;
  }
  
  @Override
  public final void run()
  {
    this.gridView.reorderChildren();
    if (this.gridView.onRearrangeListener != null)
    {
      OnRearrangeListener localOnRearrangeListener = this.gridView.onRearrangeListener;
      DraggableGridView localDraggableGridView = this.gridView;
      int i = this.gridView.draggedIndex;
      localOnRearrangeListener.onDragEnded();
    }
    // Both indices go back to -1 so the grid shows no active drag or target.
    this.gridView.lastTarget = -1;
    this.gridView.draggedIndex = -1;
  }
}
