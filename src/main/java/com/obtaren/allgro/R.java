package com.obtaren.allgro;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int obtaren_tag_view_id = 2131361909;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951649;

        private string() {
        }
    }

}
