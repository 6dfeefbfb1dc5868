/*
 * Maps each upload failure cause to the string resource shown for it.
 */
package ru.dortavo.chatcore.data

import ru.dortavo.chatcore.R

enum class UploadErrorType(var res: Int) {
    FILE_SIZE(R.string.chat_upload_error_size),
    UNKNOWN_TYPE(R.string.chat_upload_error_format),
    UNKNOWN(R.string.chat_upload_error);
}
