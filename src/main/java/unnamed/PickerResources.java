package unnamed;

import com.fenlarex.R;

/**
 * Resource ids that ImagePicker hands to the picker screen; each one is the app's R value.
 */
public final class PickerResources {

    private PickerResources() {
    }

    public static final class PickerStrings {
        private PickerStrings() {
        }

        public static final int general_send = R.string.general_send;
    }
}
