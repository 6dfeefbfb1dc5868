/*
 * Maps numeric screen ids to named screens. Each constant carries its id, and convert turns an id
 * back into its constant, using NONE for any id it does not list.
 */
package ru.dortavo.managers

enum class EnumScreen constructor(val id: Int) {
    SCREEN_TARIFFS_PROMO_STEP(4056),
    SCREEN_STEP(3667),
    SCREEN_STEP_REGISTER(13667),
    SCREEN_VIDEO_PLAYER(15000),
    SCREEN_TUTORIAL_PLAYER(15001),
    SCREEN_SERVICE(2623),
    SCREEN_TARIFFS(3262),
    SCREEN_BONUSES_ACTIVE_MEMBER(1675),
    SCREEN_BONUSES_NOT_ACTIVE_MEMBER(1600),
    SCREEN_ACCOUNT_ADD(1032),
    SCREEN_INSTALLMENT(1419),
    SCREEN_MAIN(1973),
    SCREEN_PAYMENT(1544),
    /**
     * NONE is the fallback result of convert, and convert(0) also yields NONE through its else
     * branch rather than through a branch of its own.
     */
    NONE(0);

    companion object {
        @JvmStatic
        fun convert(id: Int): EnumScreen = when (id) {
            // Each constant is matched by an explicit branch, so a constant added to the enum
            // without a branch here would convert to NONE.
            SCREEN_TARIFFS_PROMO_STEP.id -> SCREEN_TARIFFS_PROMO_STEP
            SCREEN_STEP.id -> SCREEN_STEP
            SCREEN_STEP_REGISTER.id -> SCREEN_STEP_REGISTER
            SCREEN_VIDEO_PLAYER.id -> SCREEN_VIDEO_PLAYER
            SCREEN_TUTORIAL_PLAYER.id -> SCREEN_TUTORIAL_PLAYER
            SCREEN_TARIFFS.id -> SCREEN_TARIFFS
            SCREEN_SERVICE.id -> SCREEN_SERVICE
            SCREEN_BONUSES_ACTIVE_MEMBER.id -> SCREEN_BONUSES_ACTIVE_MEMBER
            SCREEN_BONUSES_NOT_ACTIVE_MEMBER.id -> SCREEN_BONUSES_NOT_ACTIVE_MEMBER
            SCREEN_ACCOUNT_ADD.id -> SCREEN_ACCOUNT_ADD
            SCREEN_INSTALLMENT.id -> SCREEN_INSTALLMENT
            SCREEN_MAIN.id -> SCREEN_MAIN
            SCREEN_PAYMENT.id -> SCREEN_PAYMENT
            else -> NONE
        }
    }
}
