package org.cocos2dx.lib;

public final class R {
        public static final class string {
                public static final int done = 0x7f0c003d;
                public static final int go = 0x7f0c003e;
                public static final int next = 0x7f0c0043;
                public static final int search = 0x7f0c004b;
                public static final int send = 0x7f0c004c;

                private string() {}
        }

        private R() {}
}
