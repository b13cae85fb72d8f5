/*
 * Gathers an event name and key-value parameters into a JSONObject and passes them to the
 * AnalyticsHelper singleton for tracking. Callers either hand a ready JSONObject to logEvent, or
 * start with newEvent, chain put calls on the returned EventBuilder and finish with send, which
 * goes back through logEvent to the private dispatch. trackEvent is a shortcut that writes the
 * code through Logger and then sends a one-parameter event at once. The class also exposes a block
 * of public string constants, each computed once, during class initialization, by a call to the
 * decode helper.
 */
package com.lanmelor;

import org.json.JSONObject;

/**
 * Analytics string constants, decoded at runtime, and helpers for building and sending events.
 */
public class AnalyticsEvents {

    /**
     * These values come from a method call, so they are not compile-time constants and are not
     * inlined into other classes; a read from elsewhere triggers initialization of this class. The
     * calls run in declaration order during static initialization. If any of them throws,
     * initialization fails with ExceptionInInitializerError, and every later use of
     * AnalyticsEvents, including logEvent and newEvent, then fails with NoClassDefFoundError. The
     * decode helper must therefore be usable before anything in this class is first touched.
     */
    public static final String encodedString001 = ObfuscatedStrings.decode("");
    public static final String encodedString002 = ObfuscatedStrings.decode("");
    public static final String encodedString003 = ObfuscatedStrings.decode("");
    public static final String encodedString004 = ObfuscatedStrings.decode("");
    public static final String encodedString005 = ObfuscatedStrings.decode("");
    public static final String encodedString006 = ObfuscatedStrings.decode("");
    public static final String encodedString007 = ObfuscatedStrings.decode("");
    public static final String encodedString008 = ObfuscatedStrings.decode("");
    public static final String encodedString009 = ObfuscatedStrings.decode("");
    public static final String encodedString010 = ObfuscatedStrings.decode("");
    public static final String encodedString011 = ObfuscatedStrings.decode("");
    public static final String encodedString012 = ObfuscatedStrings.decode("");
    public static final String encodedString013 = ObfuscatedStrings.decode("");
    public static final String encodedString014 = ObfuscatedStrings.decode("");
    public static final String encodedString015 = ObfuscatedStrings.decode("");
    public static final String encodedString016 = ObfuscatedStrings.decode("");
    public static final String encodedString017 = ObfuscatedStrings.decode("");
    public static final String encodedString018 = ObfuscatedStrings.decode("");
    public static final String encodedString019 = ObfuscatedStrings.decode("");
    public static final String encodedString020 = ObfuscatedStrings.decode("");
    public static final String encodedString021 = ObfuscatedStrings.decode("");
    public static final String encodedString022 = ObfuscatedStrings.decode("");
    public static final String encodedString023 = ObfuscatedStrings.decode("");
    public static final String encodedString024 = ObfuscatedStrings.decode("");
    public static final String encodedString025 = ObfuscatedStrings.decode("");
    public static final String encodedString026 = ObfuscatedStrings.decode("");
    public static final String encodedString027 = ObfuscatedStrings.decode("");
    public static final String encodedString028 = ObfuscatedStrings.decode("");
    public static final String encodedString029 = ObfuscatedStrings.decode("");
    public static final String encodedString030 = ObfuscatedStrings.decode("");
    public static final String encodedString031 = ObfuscatedStrings.decode("");
    public static final String encodedString032 = ObfuscatedStrings.decode("");
    public static final String encodedString033 = ObfuscatedStrings.decode("");
    public static final String encodedString034 = ObfuscatedStrings.decode("");
    public static final String encodedString035 = ObfuscatedStrings.decode("");
    public static final String encodedString036 = ObfuscatedStrings.decode("");
    public static final String encodedString037 = ObfuscatedStrings.decode("");
    public static final String encodedString038 = ObfuscatedStrings.decode("");
    public static final String encodedString039 = ObfuscatedStrings.decode("");
    public static final String encodedString040 = ObfuscatedStrings.decode("");
    public static final String encodedString041 = ObfuscatedStrings.decode("");
    public static final String encodedString042 = ObfuscatedStrings.decode("");
    public static final String encodedString043 = ObfuscatedStrings.decode("");
    public static final String encodedString044 = ObfuscatedStrings.decode("");
    public static final String encodedString045 = ObfuscatedStrings.decode("");
    public static final String encodedString046 = ObfuscatedStrings.decode("");
    public static final String encodedString047 = ObfuscatedStrings.decode("");
    public static final String encodedString048 = ObfuscatedStrings.decode("");
    public static final String encodedString049 = ObfuscatedStrings.decode("");
    public static final String encodedString050 = ObfuscatedStrings.decode("");
    public static final String encodedString051 = ObfuscatedStrings.decode("");
    public static final String encodedString052 = ObfuscatedStrings.decode("");
    public static final String encodedString053 = ObfuscatedStrings.decode("");
    public static final String encodedString054 = ObfuscatedStrings.decode("");
    public static final String encodedString055 = ObfuscatedStrings.decode("");
    public static final String encodedString056 = ObfuscatedStrings.decode("");
    public static final String encodedString057 = ObfuscatedStrings.decode("");
    public static final String encodedString058 = ObfuscatedStrings.decode("");
    public static final String encodedString059 = ObfuscatedStrings.decode("");
    public static final String encodedString060 = ObfuscatedStrings.decode("");
    public static final String encodedString061 = ObfuscatedStrings.decode("");
    public static final String encodedString062 = ObfuscatedStrings.decode("");
    public static final String encodedString063 = ObfuscatedStrings.decode("");
    public static final String encodedString064 = ObfuscatedStrings.decode("");
    public static final String encodedString065 = ObfuscatedStrings.decode("");
    public static final String encodedString066 = ObfuscatedStrings.decode("");
    public static final String encodedString067 = ObfuscatedStrings.decode("");
    public static final String encodedString068 = ObfuscatedStrings.decode("");
    public static final String encodedString069 = ObfuscatedStrings.decode("");
    public static final String encodedString070 = ObfuscatedStrings.decode("");
    public static final String encodedString071 = ObfuscatedStrings.decode("");
    public static final String encodedString072 = ObfuscatedStrings.decode("");
    public static final String encodedString073 = ObfuscatedStrings.decode("");
    public static final String encodedString074 = ObfuscatedStrings.decode("");
    public static final String encodedString075 = ObfuscatedStrings.decode("");
    public static final String encodedString076 = ObfuscatedStrings.decode("");
    public static final String encodedString077 = ObfuscatedStrings.decode("");
    public static final String encodedString078 = ObfuscatedStrings.decode("");
    public static final String encodedString079 = ObfuscatedStrings.decode("");
    public static final String encodedString080 = ObfuscatedStrings.decode("");
    public static final String encodedString081 = ObfuscatedStrings.decode("");
    public static final String encodedString082 = ObfuscatedStrings.decode("");
    public static final String encodedString083 = ObfuscatedStrings.decode("");
    public static final String encodedString084 = ObfuscatedStrings.decode("");
    public static final String encodedString085 = ObfuscatedStrings.decode("");
    public static final String encodedString086 = ObfuscatedStrings.decode("");
    public static final String encodedString087 = ObfuscatedStrings.decode("");
    public static final String encodedString088 = ObfuscatedStrings.decode("");
    public static final String encodedString089 = ObfuscatedStrings.decode("");
    public static final String encodedString090 = ObfuscatedStrings.decode("");
    public static final String encodedString091 = ObfuscatedStrings.decode("");
    public static final String encodedString092 = ObfuscatedStrings.decode("");
    public static final String encodedString093 = ObfuscatedStrings.decode("");
    public static final String encodedString094 = ObfuscatedStrings.decode("");
    public static final String encodedString095 = ObfuscatedStrings.decode("");
    public static final String encodedString096 = ObfuscatedStrings.decode("");
    public static final String encodedString097 = ObfuscatedStrings.decode("");
    public static final String encodedString098 = ObfuscatedStrings.decode("");
    public static final String encodedString099 = ObfuscatedStrings.decode("");
    public static final String encodedString100 = ObfuscatedStrings.decode("");
    public static final String encodedString101 = ObfuscatedStrings.decode("");
    public static final String encodedString102 = ObfuscatedStrings.decode("");
    public static final String encodedString103 = ObfuscatedStrings.decode("");
    public static final String encodedString104 = ObfuscatedStrings.decode("");
    public static final String encodedString105 = ObfuscatedStrings.decode("");
    public static final String encodedString106 = ObfuscatedStrings.decode("");
    public static final String encodedString107 = ObfuscatedStrings.decode("");
    public static final String encodedString108 = ObfuscatedStrings.decode("");
    public static final String encodedString109 = ObfuscatedStrings.decode("");
    public static final String encodedString110 = ObfuscatedStrings.decode("");
    public static final String encodedString111 = ObfuscatedStrings.decode("");
    public static final String encodedString112 = ObfuscatedStrings.decode("");
    public static final String encodedString113 = ObfuscatedStrings.decode("");
    public static final String encodedString114 = ObfuscatedStrings.decode("");
    public static final String encodedString115 = ObfuscatedStrings.decode("");
    public static final String encodedString116 = ObfuscatedStrings.decode("");
    public static final String encodedString117 = ObfuscatedStrings.decode("");
    public static final String encodedString118 = ObfuscatedStrings.decode("");
    public static final String encodedString119 = ObfuscatedStrings.decode("");
    public static final String encodedString120 = ObfuscatedStrings.decode("");
    public static final String encodedString121 = ObfuscatedStrings.decode("");
    public static final String encodedString122 = ObfuscatedStrings.decode("");
    public static final String encodedString123 = ObfuscatedStrings.decode("");
    public static final String encodedString124 = ObfuscatedStrings.decode("");
    public static final String encodedString125 = ObfuscatedStrings.decode("");
    public static final String encodedString126 = ObfuscatedStrings.decode("");
    public static final String encodedString127 = ObfuscatedStrings.decode("");
    public static final String encodedString128 = ObfuscatedStrings.decode("");
    public static final String encodedString129 = ObfuscatedStrings.decode("");
    public static final String encodedString130 = ObfuscatedStrings.decode("");
    public static final String encodedString131 = ObfuscatedStrings.decode("");
    public static final String encodedString132 = ObfuscatedStrings.decode("");
    public static final String encodedString133 = ObfuscatedStrings.decode("");
    public static final String encodedString134 = ObfuscatedStrings.decode("");
    public static final String encodedString135 = ObfuscatedStrings.decode("");
    public static final String encodedString136 = ObfuscatedStrings.decode("");
    public static final String encodedString137 = ObfuscatedStrings.decode("");
    public static final String encodedString138 = ObfuscatedStrings.decode("");
    public static final String encodedString139 = ObfuscatedStrings.decode("");
    public static final String encodedString140 = ObfuscatedStrings.decode("");
    public static final String encodedString141 = ObfuscatedStrings.decode("");
    public static final String encodedString142 = ObfuscatedStrings.decode("");
    public static final String encodedString143 = ObfuscatedStrings.decode("");
    public static final String encodedString144 = ObfuscatedStrings.decode("");
    public static final String encodedString145 = ObfuscatedStrings.decode("");
    public static final String encodedString146 = ObfuscatedStrings.decode("");
    public static final String encodedString147 = ObfuscatedStrings.decode("");
    public static final String encodedString148 = ObfuscatedStrings.decode("");
    public static final String encodedString149 = ObfuscatedStrings.decode("");
    public static final String encodedString150 = ObfuscatedStrings.decode("");
    public static final String encodedString151 = ObfuscatedStrings.decode("");
    public static final String encodedString152 = ObfuscatedStrings.decode("");
    public static final String encodedString153 = ObfuscatedStrings.decode("");
    public static final String encodedString154 = ObfuscatedStrings.decode("");
    public static final String encodedString155 = ObfuscatedStrings.decode("");
    public static final String encodedString156 = ObfuscatedStrings.decode("");
    public static final String encodedString157 = ObfuscatedStrings.decode("");
    public static final String encodedString158 = ObfuscatedStrings.decode("");
    public static final String encodedString159 = ObfuscatedStrings.decode("");
    public static final String encodedString160 = ObfuscatedStrings.decode("");
    public static final String encodedString161 = ObfuscatedStrings.decode("");
    public static final String encodedString162 = ObfuscatedStrings.decode("");
    public static final String encodedString163 = ObfuscatedStrings.decode("");
    public static final String encodedString164 = ObfuscatedStrings.decode("");
    public static final String encodedString165 = ObfuscatedStrings.decode("");
    public static final String encodedString166 = ObfuscatedStrings.decode("");
    public static final String encodedString167 = ObfuscatedStrings.decode("");
    public static final String encodedString168 = ObfuscatedStrings.decode("");
    public static final String encodedString169 = ObfuscatedStrings.decode("");
    public static final String encodedString170 = ObfuscatedStrings.decode("");
    public static final String encodedString171 = ObfuscatedStrings.decode("");
    public static final String encodedString172 = ObfuscatedStrings.decode("");
    public static final String encodedString173 = ObfuscatedStrings.decode("");
    public static final String encodedString174 = ObfuscatedStrings.decode("");
    public static final String encodedString175 = ObfuscatedStrings.decode("");
    public static final String encodedString176 = ObfuscatedStrings.decode("");
    public static final String encodedString177 = ObfuscatedStrings.decode("");
    public static final String encodedString178 = ObfuscatedStrings.decode("");
    public static final String encodedString179 = ObfuscatedStrings.decode("");
    public static final String encodedString180 = ObfuscatedStrings.decode("");
    public static final String encodedString181 = ObfuscatedStrings.decode("");
    public static final String encodedString182 = ObfuscatedStrings.decode("");
    public static final String encodedString183 = ObfuscatedStrings.decode("");
    public static final String encodedString184 = ObfuscatedStrings.decode("");
    public static final String encodedString185 = ObfuscatedStrings.decode("");
    public static final String encodedString186 = ObfuscatedStrings.decode("");
    public static final String encodedString187 = ObfuscatedStrings.decode("");
    public static final String encodedString188 = ObfuscatedStrings.decode("");
    public static final String encodedString189 = ObfuscatedStrings.decode("");
    public static final String encodedString190 = ObfuscatedStrings.decode("");
    public static final String encodedString191 = ObfuscatedStrings.decode("");
    public static final String encodedString192 = ObfuscatedStrings.decode("");
    public static final String encodedString193 = ObfuscatedStrings.decode("");
    public static final String encodedString194 = ObfuscatedStrings.decode("");
    public static final String encodedString195 = ObfuscatedStrings.decode("");
    public static final String encodedString196 = ObfuscatedStrings.decode("");
    public static final String encodedString197 = ObfuscatedStrings.decode("");
    public static final String encodedString198 = ObfuscatedStrings.decode("");
    public static final String encodedString199 = ObfuscatedStrings.decode("");
    public static final String encodedString200 = ObfuscatedStrings.decode("");
    public static final String encodedString201 = ObfuscatedStrings.decode("");
    public static final String encodedString202 = ObfuscatedStrings.decode("");
    public static final String encodedString203 = ObfuscatedStrings.decode("");
    public static final String encodedString204 = ObfuscatedStrings.decode("");
    public static final String encodedString205 = ObfuscatedStrings.decode("");
    public static final String encodedString206 = ObfuscatedStrings.decode("");
    public static final String encodedString207 = ObfuscatedStrings.decode("");
    public static final String encodedString208 = ObfuscatedStrings.decode("");
    public static final String encodedString209 = ObfuscatedStrings.decode("");
    public static final String encodedString210 = ObfuscatedStrings.decode("");
    public static final String encodedString211 = ObfuscatedStrings.decode("");
    public static final String encodedString212 = ObfuscatedStrings.decode("");
    public static final String encodedString213 = ObfuscatedStrings.decode("");
    public static final String encodedString214 = ObfuscatedStrings.decode("");
    public static final String encodedString215 = ObfuscatedStrings.decode("");
    public static final String encodedString216 = ObfuscatedStrings.decode("");
    public static final String encodedString217 = ObfuscatedStrings.decode("");
    public static final String encodedString218 = ObfuscatedStrings.decode("");
    public static final String encodedString219 = ObfuscatedStrings.decode("");
    public static final String encodedString220 = ObfuscatedStrings.decode("");
    public static final String encodedString221 = ObfuscatedStrings.decode("");
    public static final String encodedString222 = ObfuscatedStrings.decode("");
    public static final String encodedString223 = ObfuscatedStrings.decode("");
    public static final String encodedString224 = ObfuscatedStrings.decode("");
    public static final String encodedString225 = ObfuscatedStrings.decode("");
    public static final String encodedString226 = ObfuscatedStrings.decode("");
    public static final String encodedString227 = ObfuscatedStrings.decode("");
    public static final String encodedString228 = ObfuscatedStrings.decode("");
    public static final String encodedString229 = ObfuscatedStrings.decode("");
    public static final String encodedString230 = ObfuscatedStrings.decode("");
    public static final String encodedString231 = ObfuscatedStrings.decode("");
    public static final String encodedString232 = ObfuscatedStrings.decode("");
    public static final String encodedString233 = ObfuscatedStrings.decode("");
    public static final String encodedString234 = ObfuscatedStrings.decode("");

    /**
     * Single public path to dispatch: EventBuilder.send also arrives here, so a change in this
     * method affects builder-made events and prebuilt ones alike. Nothing is checked or copied, so
     * whatever name and object the caller supplies, null included, reaches track2 unchanged. A
     * caller that keeps its JSONObject and edits it after this returns is editing the same object
     * that was handed on.
     */
    public static void logEvent(String eventName, JSONObject eventParams) {
        dispatch(eventName, eventParams);
    }

    /**
     * Each call creates a new builder with its own empty JSONObject, so parameters added for one
     * event never carry over into another. Nothing is sent until send is called on the result; a
     * builder that is dropped without send produces no event.
     */
    public static EventBuilder newEvent(String eventName) {
        return new EventBuilder(eventName);
    }

    /**
     * Runs two steps in a fixed order: first Logger.log with a label and the code, then a
     * one-parameter event carrying the code as a string value. Because the log call comes first,
     * the log entry is written even if building or sending the event later throws. A null
     * eventCode still reaches Logger.log as null. In putString it makes put remove the key instead
     * of storing it, so the event goes out with no parameters.
     */
    public static void trackEvent(String eventCode) {
        Logger.log(ObfuscatedStrings.decode(""), eventCode);
        // The event name and parameter key are produced by decode calls made each time this method
        // runs, rather than read from the constants above. The chain works because putString
        // returns the same builder, so send sees the parameter just added.
        newEvent(ObfuscatedStrings.decode("")).putString(ObfuscatedStrings.decode(""), eventCode).send();
    }

    /**
     * Mutable, single-use accumulator. Every put method writes into the one params object created
     * in the constructor and returns this, so calls chain. On a duplicate key the later put
     * replaces the earlier value: putInt("n", 1).putInt("n", 2) leaves n = 2. send hands over
     * params itself, not a copy. A builder reused after send therefore keeps changing the object
     * that was passed to track2, and calling send twice passes that same object twice.
     */
    public static final class EventBuilder {
        /**
         * Stored exactly as given at construction, null included, and passed unchanged as the
         * event name on send.
         */
        private final String eventName;
        /**
         * Owned by this builder and created empty for each instance; it is only ever changed
         * through the put methods below.
         */
        private final JSONObject params;

        /**
         * No validation is done here; a bad or null name only has effect when send passes it on.
         */
        public EventBuilder(String eventName) {
            this.eventName = eventName;
            this.params = new JSONObject();
        }

        /**
         * org.json rejects NaN and infinite doubles by throwing from put. The catch swallows that,
         * so the key is simply left out. For example, putDouble("ratio", 0.0 / 0.0) adds nothing,
         * and putDouble("ratio", 0.5) afterwards stores 0.5 normally. A null key also makes put
         * throw, and it is dropped the same way. In every case the builder is returned, so a chain
         * keeps going.
         */
        public EventBuilder putDouble(String key, double value) {
            try { params.put(key, value); } catch (Exception ignored) {}
            return this;
        }

        /**
         * An int value can never fail org.json's finite-number check, so the catch here matters
         * only for a null key. The value is stored as a number, not as text.
         */
        public EventBuilder putInt(String key, int value) {
            try { params.put(key, value); } catch (Exception ignored) {}
            return this;
        }

        /**
         * Stored as a long, so values beyond the int range, such as 5000000000L, keep their full
         * value in the JSON. As in putInt, the catch matters only for a null key.
         */
        public EventBuilder putLong(String key, long value) {
            try { params.put(key, value); } catch (Exception ignored) {}
            return this;
        }

        /**
         * With org.json, putting a null value removes the key instead of storing it. So
         * putString("a", "x").putString("a", null) leaves no "a" at all, and putString("b", null)
         * on a fresh builder adds nothing. A null key makes put throw, and the catch drops that
         * pair without any notice.
         */
        public EventBuilder putString(String key, String value) {
            try { params.put(key, value); } catch (Exception ignored) {}
            return this;
        }

        /**
         * Does not clear params or mark the builder as used. It only forwards the current name and
         * params object through logEvent, so events built here follow the same path as direct
         * logEvent calls.
         */
        public void send() {
            logEvent(eventName, params);
        }
    }

    /**
     * The only place in this class that touches AnalyticsHelper. getInstance is called for each
     * event rather than cached in a field, so this class keeps no reference to the helper between
     * calls. Any exception from getInstance or track2 is not caught here and propagates up through
     * logEvent or send to the caller.
     */
    private static void dispatch(String eventName, JSONObject params) {
        AnalyticsHelper.getInstance().track2(eventName, params);
    }
}
