package unnamed;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.gatui.views.note.GatNoteView;

/**
 * Holds only the root GatNoteView. The constructor is private.
 */
public final class NoteViewBinding implements ViewBinding {
  @NonNull
  public final GatNoteView rootView;

  @SuppressWarnings("UnnecessaryDefault")
  private NoteViewBinding(
      @NonNull GatNoteView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GatNoteView getRoot() {
    return rootView;
  }

}
