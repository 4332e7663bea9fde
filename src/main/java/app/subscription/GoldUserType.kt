package app.subscription

enum class GoldUserType(val isGold: Boolean, val memberType: String) {

    NONE(false, "normal"),
    MONTHLY(true, "gold_monthly"),
    ANNUAL(true, "gold_annual");

    companion object {

        /**
         * A null or unmatched name yields NONE. Matching uses the exact enum constant name.
         */
        fun fromName(name: String?) = values().find { it.name == name } ?: NONE

        /**
         * Reads the backend's subscription type, a memberType; an unknown value yields NONE.
         */
        fun fromValue(value: String?) = values().find { it.memberType == value } ?: NONE
    }
}
