package pl.draletec.pottery;

public final class R {

    public static final class string {
        public static final int g_class_name = 2131099648;
    }
}
