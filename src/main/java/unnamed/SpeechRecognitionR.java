package unnamed;

import com.fenlarex.R;

/**
 * The speech recognition module's resource ids, under the nested names its views use; each one is the app's R value.
 */
public final class SpeechRecognitionR {

    private SpeechRecognitionR() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] WaveView = R.styleable.WaveView;
        public static final int WaveView_staticLineWeight = R.styleable.WaveView_staticLineWeight;
        public static final int WaveView_staticLineHeight = R.styleable.WaveView_staticLineHeight;
        public static final int WaveView_lineWidth = R.styleable.WaveView_lineWidth;
        public static final int WaveView_lineSpace = R.styleable.WaveView_lineSpace;
        public static final int WaveView_lineColor = R.styleable.WaveView_lineColor;
        public static final int WaveView_maxValue = R.styleable.WaveView_maxValue;
        public static final int WaveView_strokeCap = R.styleable.WaveView_strokeCap;
    }
}
