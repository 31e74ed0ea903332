// Stand-in for ZBar's ImageScanner: keeps its settings, but with no native zbar decoder here scanImage finds no symbol (returns 0, empty results).
package net.sourceforge.zbar;

import java.util.HashMap;
import java.util.Map;

public class ImageScanner {
    private final Map<Long, Integer> config = new HashMap<>();
    private SymbolSet results = new SymbolSet();

    public void setConfig(int symbol, int config, int value) {
        this.config.put(((long) symbol << 32) | (config & 0xffffffffL), value);
    }

    /** Returns how many symbols were found: always 0 here, as no decoder is available. */
    public int scanImage(Image image) {
        results = new SymbolSet();
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
