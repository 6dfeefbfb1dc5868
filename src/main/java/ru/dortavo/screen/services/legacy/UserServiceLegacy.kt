/*
 * Holds one service record read from JSON through Gson. SerializedName maps the hyphenated keys
 * onto nullable String fields whose setters are private, so code outside the class can only read
 * them. The parameter data comes in four parallel groups of icon, unit, value and visibility
 * strings. getServiceState turns the two button flags and the raw state string into a
 * ServiceStatus. equals, hashCode and toString all walk the same fields declared here, so a field
 * added to one of them should be added to all three.
 */
package ru.dortavo.screen.services.legacy

import com.google.gson.annotations.SerializedName
import ru.dortavo.components.model.BaseModel
import ru.dortavo.screen.services.ServiceStatus

class UserServiceLegacy: BaseModel() {

    @SerializedName("button-type") var buttonType : String? = null
        private set

    @SerializedName("first-parameter-icon") var firstParameterIcon: String? = null
        private set

    @SerializedName("first-parameter-unit") var firstParameterUnit : String? = null
        private set

    @SerializedName("first-parameter-value") var firstParameterValue: String? = null
        private set

    @SerializedName("first-parameter-visibility") var firstParameterVisibility: String? = null
        private set

    @SerializedName("fourth-parameter-icon") var fourthParameterIcon: String? = null
        private set

    @SerializedName("fourth-parameter-unit") var fourthParameterUnit: String? = null
        private set

    @SerializedName("fourth-parameter-value") var fourthParameterValue: String? = null
        private set

    @SerializedName("fourth-parameter-visibility") var fourthParameterVisibility: String? = null
        private set

    /**
     * Kept as the raw JSON string rather than a Boolean; nothing in this class parses it.
     */
    @SerializedName("is-paid") var isPaid: String? = null
        private set

    /**
     * Private with no getter, so outside this class it only shows up through equals, hashCode and
     * toString.
     */
    @SerializedName("package-group") private var packageGroup : String? = null

    @SerializedName("second-parameter-icon") var secondParameterIcon: String? = null
        private set

    @SerializedName("second-parameter-unit") var secondParameterUnit: String? = null
        private set

    @SerializedName("second-parameter-value") var secondParameterValue: String? = null
        private set

    @SerializedName("second-parameter-visibility") var secondParameterVisibility: String? = null
        private set

    /**
     * Stays false when the JSON lacks the key, both from this initializer and because false is the
     * JVM default for a boolean field.
     */
    @SerializedName("show-apply-btn") private var showApplyButton = false

    @SerializedName("show-disable-btn") private var showDisableButton = false

    @SerializedName("third-parameter-icon") var thirdParameterIcon: String? = null
        private set

    @SerializedName("third-parameter-unit") var thirdParameterUnit: String? = null
        private set

    @SerializedName("third-parameter-value") var thirdParameterValue: String? = null
        private set

    @SerializedName("third-parameter-visibility") var thirdParameterVisibility: String? = null
        private set

    var code: String? = null
        private set

    var description: String? = null
        private set

    /**
     * An Int that stays 0 when absent; it seeds hashCode and is the first field equals compares.
     */
    var id = 0
        private set

    /**
     * Private, and read only by getServiceState and the equality and string methods.
     */
    private var state: String? = null // "0" - off, "1" - on

    var title: String? = null
        private set

    companion object

    /**
     * Checks in a fixed order: showDisableButton wins over showApplyButton, and state is consulted
     * only when both flags are false. For example, both flags true gives CAN_NOT_UNPLUG. Flags
     * false with state "1" gives ON. Flags false with state null or "2" falls through to PLUG.
     */
    fun getServiceState(): ServiceStatus = when{
        showDisableButton -> ServiceStatus.CAN_NOT_UNPLUG
        showApplyButton -> ServiceStatus.CAN_NOT_PLUG
        else -> when(state){
            "0" -> ServiceStatus.OFF
            "1" -> ServiceStatus.ON
            else -> ServiceStatus.PLUG
        }
    }

    @Suppress("DuplicatedCode")
    override fun equals(other: Any?): Boolean {
        // Identity shortcut before comparing each field declared in this class by value; String
        // fields use ==, so two nulls count as equal.
        if (this === other) return true
        if (other !is UserServiceLegacy) return false

        // Fields inherited from BaseModel are not compared here, only those declared in this
        // class.
        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (code != other.code) return false
        if (state != other.state) return false
        if (showApplyButton != other.showApplyButton) return false
        if (showDisableButton != other.showDisableButton) return false
        if (isPaid != other.isPaid) return false
        if (packageGroup != other.packageGroup) return false
        if (buttonType != other.buttonType) return false
        if (firstParameterUnit != other.firstParameterUnit) return false
        if (firstParameterIcon != other.firstParameterIcon) return false
        if (firstParameterValue != other.firstParameterValue) return false
        if (firstParameterVisibility != other.firstParameterVisibility) return false
        if (secondParameterUnit != other.secondParameterUnit) return false
        if (secondParameterIcon != other.secondParameterIcon) return false
        if (secondParameterValue != other.secondParameterValue) return false
        if (secondParameterVisibility != other.secondParameterVisibility) return false
        if (thirdParameterUnit != other.thirdParameterUnit) return false
        if (thirdParameterIcon != other.thirdParameterIcon) return false
        if (thirdParameterValue != other.thirdParameterValue) return false
        if (thirdParameterVisibility != other.thirdParameterVisibility) return false
        if (fourthParameterUnit != other.fourthParameterUnit) return false
        if (fourthParameterIcon != other.fourthParameterIcon) return false
        if (fourthParameterValue != other.fourthParameterValue) return false
        if (fourthParameterVisibility != other.fourthParameterVisibility) return false

        return true
    }

    @Suppress("DuplicatedCode")
    override fun hashCode(): Int {
        // Starts from id and folds in each field with the multiplier 31, over exactly the fields
        // equals compares, so equal objects always hash alike.
        var result = id
        // title has no safe call, but on a String? this resolves to Kotlin's nullable hashCode
        // extension, which gives 0 for null just like the ?: 0 lines below.
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (if (showApplyButton) 1 else 0)
        result = 31 * result + (if (showDisableButton) 1 else 0)
        result = 31 * result + (isPaid?.hashCode() ?: 0)
        result = 31 * result + (packageGroup?.hashCode() ?: 0)
        result = 31 * result + (buttonType?.hashCode() ?: 0)
        result = 31 * result + (firstParameterUnit?.hashCode() ?: 0)
        result = 31 * result + (firstParameterIcon?.hashCode() ?: 0)
        result = 31 * result + (firstParameterValue?.hashCode() ?: 0)
        result = 31 * result + (firstParameterVisibility?.hashCode() ?: 0)
        result = 31 * result + (secondParameterUnit?.hashCode() ?: 0)
        result = 31 * result + (secondParameterIcon?.hashCode() ?: 0)
        result = 31 * result + (secondParameterValue?.hashCode() ?: 0)
        result = 31 * result + (secondParameterVisibility?.hashCode() ?: 0)
        result = 31 * result + (thirdParameterUnit?.hashCode() ?: 0)
        result = 31 * result + (thirdParameterIcon?.hashCode() ?: 0)
        result = 31 * result + (thirdParameterValue?.hashCode() ?: 0)
        result = 31 * result + (thirdParameterVisibility?.hashCode() ?: 0)
        result = 31 * result + (fourthParameterUnit?.hashCode() ?: 0)
        result = 31 * result + (fourthParameterIcon?.hashCode() ?: 0)
        result = 31 * result + (fourthParameterValue?.hashCode() ?: 0)
        result = 31 * result + (fourthParameterVisibility?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Includes the private state, packageGroup and button flags, so a logged instance shows
        // every input that getServiceState reads.
        return "UserServiceLegacy(id=$id, title=$title, description=$description, code=$code, state=$state, showApplyButton=$showApplyButton, showDisableButton=$showDisableButton, isPaid=$isPaid, packageGroup=$packageGroup, buttonType=$buttonType, firstParameterUnit=$firstParameterUnit, firstParameterIcon=$firstParameterIcon, firstParameterValue=$firstParameterValue, firstParameterVisibility=$firstParameterVisibility, secondParameterUnit=$secondParameterUnit, secondParameterIcon=$secondParameterIcon, secondParameterValue=$secondParameterValue, secondParameterVisibility=$secondParameterVisibility, thirdParameterUnit=$thirdParameterUnit, thirdParameterIcon=$thirdParameterIcon, thirdParameterValue=$thirdParameterValue, thirdParameterVisibility=$thirdParameterVisibility, fourthParameterUnit=$fourthParameterUnit, fourthParameterIcon=$fourthParameterIcon, fourthParameterValue=$fourthParameterValue, fourthParameterVisibility=$fourthParameterVisibility)"
    }


}
