/*
 * Pairs each outcome of validating or saving an e-mail with string resources; titleId defaults to
 * R.string.empty and only ERROR sets its own.
 */
package ru.dortavo.screen.settings.email

import by.mts.client.R

enum class EmailState(
    val titleId: Int = R.string.empty,
    val descriptionId: Int = R.string.empty
) {
    EMPTY(descriptionId = R.string.email_empty_error),
    NOT_VALID(descriptionId = R.string.email_not_valid),
    VALID(descriptionId = R.string.email_changed_success),
    ERROR(
        titleId = R.string.email_change_fail_title,
        descriptionId = R.string.email_change_fail_description
    );
}
