/*
 * Gives InputStateDelegate the content field it focuses and the label it recolours when one is
 * present.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 输入布局：内容输入框和可选的标签（Kotlin 调用方按属性 content / label 读取）
 */
public interface InputLayout {
    @NonNull
    EditText getContent();

    @Nullable
    TextView getLabel();
}
