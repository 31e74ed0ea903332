/*
 * Reads the column count from the style JSON, defaulting to 2, and passes it with the inherited
 * width and height to GridContentSizer when content is filled.
 */
package unnamed;

import org.json.JSONObject;

class ColumnGridLayout extends ComponentStyle {
    public final int columnCount;

    public ColumnGridLayout(JSONObject style, float screenWidth, float screenHeight) {
        super(screenWidth, screenHeight);
        columnCount = style.optInt("column", 2);
    }

    /**
     * Leaves the style object unchanged.
     */
    @Override
    public void fillStyle(JSONObject style) {

    }

    @Override
    public void fillContent(JSONObject content) {
        GridContentSizer.fill(content, width, height, columnCount);
    }
}
