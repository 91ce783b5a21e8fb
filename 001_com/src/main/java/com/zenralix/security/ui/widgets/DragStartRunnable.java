/*
 * Turns the clicked child into the dragged one when run, but does nothing unless touchState is
 * still 1 and clickedIndex is not -1.
 */
package com.zenralix.security.ui.widgets;

final class DragStartRunnable
  implements Runnable
{
  final DraggableGridView gridView;
  
  DragStartRunnable(DraggableGridView paramDraggableGridView)
  {
    this.gridView = paramDraggableGridView;
  }
  
  @Override
  public final void run()
  {
    if (this.gridView.touchState != 1) {
      return;
    }
    int i = this.gridView.clickedIndex;
    DraggableGridView localDraggableGridView;
    if (i == -1) {
      return;
    }
    // Order matters: the child is marked dragged, set to state false and animated before
    // touchState becomes 3, and the listener hears onDragStarted last.
    this.gridView.draggedIndex = i;
    this.gridView.setChildState(i, false);
    this.gridView.animateDragged();
    this.gridView.touchState = 3;
    if (this.gridView.onRearrangeListener != null)
    {
      OnRearrangeListener localOnRearrangeListener = this.gridView.onRearrangeListener;
      localDraggableGridView = this.gridView;
      i = this.gridView.draggedIndex;
      localOnRearrangeListener.onDragStarted();
      return;
    }
  }
}
