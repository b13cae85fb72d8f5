package com.lanmelor

object StringKeys2 {
    /**
     * The four parameter keys are decoded when ParamKeys is first accessed, independently of
     * EventKeys.
     */
    object ParamKeys {
        @JvmField
        val firstKey = StringPool.decode("")
        @JvmField
        val secondKey = StringPool.decode("")
        @JvmField
        val thirdKey = StringPool.decode("")
        @JvmField
        val fourthKey = StringPool.decode("")
    }

    /**
     * The nine event keys are decoded together when EventKeys is first accessed.
     */
    object EventKeys {
        @JvmField
        val firstKey = StringPool.decode("")
        @JvmField
        val secondKey = StringPool.decode("")
        @JvmField
        val thirdKey = StringPool.decode("")
        @JvmField
        val fourthKey = StringPool.decode("")
        @JvmField
        val fifthKey = StringPool.decode("")
        @JvmField
        val sixthKey = StringPool.decode("")
        @JvmField
        val seventhKey = StringPool.decode("")
        @JvmField
        val eighthKey = StringPool.decode("")
        @JvmField
        val ninthKey = StringPool.decode("")
    }
}
