/*
 * Static helper that creates a platform MediaSession from a context, a tag and a session info
 * bundle.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public abstract class MediaSessionFactory {
   public static MediaSession create(Context context, String tag, Bundle sessionInfo) {
      return new MediaSession(context, tag, sessionInfo);
   }
}
