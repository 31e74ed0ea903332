package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.note.GatNoteView;

/**
 * Holds only the root GatNoteView. The constructor is private.
 * The layout (note_view, a merge) is inflated into the GatNoteView itself, which holds its text.
 */
public final class NoteViewBinding implements ViewBinding {
  @NonNull
  public final GatNoteView rootView;

  @NonNull
  public final TextView text;

  @SuppressWarnings("UnnecessaryDefault")
  private NoteViewBinding(
      @NonNull GatNoteView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public GatNoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.note_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NoteViewBinding bind(@NonNull View rootView) {
    return new NoteViewBinding((GatNoteView) rootView, rootView.findViewById(R.id.text));
  }
}
