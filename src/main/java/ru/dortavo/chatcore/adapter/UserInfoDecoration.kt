/*
 * Flags that let list items switch their avatar, date and bubble tail.
 */
package ru.dortavo.chatcore.adapter

interface UserInfoDecoration {
    var showDataAndAvatar: Boolean
    val isOperator: Boolean
    var showBubbleTail: Boolean
}
