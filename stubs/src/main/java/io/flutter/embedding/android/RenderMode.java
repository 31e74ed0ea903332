// Stand-in for Flutter's RenderMode: how a Flutter screen draws (texture allows transparency).
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
