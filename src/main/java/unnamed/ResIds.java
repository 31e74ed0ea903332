/*
 * Re-exports resource ids from the app's R class under nested classes named by resource type, so
 * code can write ResIds.Id.etInput or ResIds.layout.activity_ai_guide. Each field holds the same
 * int as the R field it names, so a lookup through either resolves the same resource. Nothing here
 * holds state. The outer class and each nested class have private constructors and serve only as
 * namespaces for constants.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The AI assistant screens' resource ids, under the nested names their classes use; each one is the app's R value.
 */
public final class ResIds {

    /**
     * Private, so the class can't be created from outside; its nested classes are reached
     * statically.
     */
    private ResIds() {
    }

    /**
     * View ids, under the name Id rather than R's id, so callers write ResIds.Id.x; renaming this
     * class breaks each such reference.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * Each field copies the R.id field of the same name. An id no longer declared in any
         * resource stops this line from compiling, and a new view id needs its own line here
         * before callers can use it through this class.
         */
        public static final int etInput = R.id.etInput;
        public static final int flAttach = R.id.flAttach;
        public static final int flContent = R.id.flContent;
        public static final int ivAssistant = R.id.ivAssistant;
        public static final int ivBack = R.id.ivBack;
        public static final int ivBigImage = R.id.ivBigImage;
        public static final int ivFace = R.id.ivFace;
        public static final int ivFaceKeyBoard = R.id.ivFaceKeyBoard;
        public static final int ivHeadPortrait = R.id.ivHeadPortrait;
        public static final int ivHello = R.id.ivHello;
        public static final int ivInputKeyBoard = R.id.ivInputKeyBoard;
        public static final int ivInputVoice = R.id.ivInputVoice;
        public static final int ivMore = R.id.ivMore;
        public static final int ivNavigationBg = R.id.ivNavigationBg;
        public static final int ivRobotBg = R.id.ivRobotBg;
        public static final int ivRobotFg = R.id.ivRobotFg;
        public static final int ivVoiceCancel = R.id.ivVoiceCancel;
        public static final int ivVoiceWave = R.id.ivVoiceWave;
        public static final int ivWeather = R.id.ivWeather;
        public static final int llFaq = R.id.llFaq;
        public static final int llInput = R.id.llInput;
        public static final int llNotLocation = R.id.llNotLocation;
        public static final int llToolbar = R.id.llToolbar;
        public static final int llWeather = R.id.llWeather;
        public static final int rlFace = R.id.rlFace;
        public static final int rlInputType = R.id.rlInputType;
        public static final int rlMaskVoice = R.id.rlMaskVoice;
        public static final int rlRobot = R.id.rlRobot;
        public static final int rlVoiceError = R.id.rlVoiceError;
        public static final int tvClimate = R.id.tvClimate;
        public static final int tvErrorText = R.id.tvErrorText;
        public static final int tvNotPermission = R.id.tvNotPermission;
        public static final int tvStyleDesc = R.id.tvStyleDesc;
        public static final int tvStyleName = R.id.tvStyleName;
        public static final int tvTemperature = R.id.tvTemperature;
        public static final int tvVoice = R.id.tvVoice;
        public static final int tvVoicePrompt = R.id.tvVoicePrompt;
    }

    /**
     * Colour ids; the colour itself lives in the resources, so changing it there changes what
     * these ids resolve to with no edit here.
     */
    public static final class color {
        private color() {
        }

        public static final int color_777777 = R.color.color_777777;
        public static final int color_f2f2f2 = R.color.color_f2f2f2;
    }

    /**
     * Dimension ids: each int is a resource id, not a size, and must be read through Resources
     * (for example getDimensionPixelSize) to get pixels.
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int dp_10 = R.dimen.dp_10;
        public static final int dp_15 = R.dimen.dp_15;
        public static final int dp_16 = R.dimen.dp_16;
        public static final int dp_2 = R.dimen.dp_2;
        public static final int dp_20 = R.dimen.dp_20;
        public static final int dp_32 = R.dimen.dp_32;
    }

    /**
     * Drawable ids, resolved to drawables through Resources or set on an image view.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int bg_ai_guide_tags_unselector = R.drawable.bg_ai_guide_tags_unselector;
        public static final int drawable_chat_default_icon = R.drawable.drawable_chat_default_icon;
    }

    /**
     * Layout ids, for inflation or setContentView.
     */
    public static final class layout {
        private layout() {
        }

        public static final int activity_ai_guide = R.layout.activity_ai_guide;
        public static final int activity_image_scale = R.layout.activity_image_scale;
        public static final int layout_ai_style_pick_item = R.layout.layout_ai_style_pick_item;
        public static final int layout_ai_style_pick_item2 = R.layout.layout_ai_style_pick_item2;
        public static final int view_ai_assistant_guide = R.layout.view_ai_assistant_guide;
    }

    /**
     * Mipmap ids; like drawables, they are images looked up by id.
     */
    public static final class mipmap {
        private mipmap() {
        }

        public static final int bg_ai_guide_back = R.mipmap.bg_ai_guide_back;
        public static final int bg_ai_guide_enter = R.mipmap.bg_ai_guide_enter;
    }

    /**
     * String ids; the text comes from the resources at run time, so each locale's translation
     * applies without any change here.
     */
    public static final class string {
        private string() {
        }

        public static final int ptr_header_loading = R.string.ptr_header_loading;
        public static final int ptr_header_pulling = R.string.ptr_header_pulling;
        public static final int ptr_header_refresh_finished = R.string.ptr_header_refresh_finished;
        public static final int ptr_header_refreshing = R.string.ptr_header_refreshing;
        public static final int ptr_header_release_refresh = R.string.ptr_header_release_refresh;
        public static final int string_ai_commit_style_fail = R.string.string_ai_commit_style_fail;
        public static final int string_ai_guide_net_error = R.string.string_ai_guide_net_error;
        public static final int string_ai_guide_net_retry = R.string.string_ai_guide_net_retry;
    }
}
