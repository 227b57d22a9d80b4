package stream.india.hd.tvlive.myclass;

/**
 * Styles for a TemplateView. The builder takes no options yet, so every template keeps the look of
 * its layout.
 */
public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
