/*
 * Maps each widget kind to its widget class. getType finds the constant whose class is exactly the
 * one given and throws IllegalArgumentException otherwise, a subclass included.
 */
package ru.dortavo.widget

enum class WidgetType(val widgetClass: Class<*>) {

    COUNTER2(ScreenWidgetMedium::class.java),

    MULTIACC(ScreenWidgetMultiAccount::class.java),

    COUNTER4(ScreenWidgetLarge::class.java);

    companion object {

        fun getType(classToSearch: Class<*>): WidgetType {

            return WidgetType.values().find {
                it.widgetClass == classToSearch
            }?: throw IllegalArgumentException("Enum class WidgetType does not contains $classToSearch")
        }
    }
}
