package ru.dortavo.data

class PostRegisterPromoStep(

        // Составные части запроса
        var bonusType: BonusType = BonusType.NONE
) : BaseModel() {

    /**
     * Override - так как к родительской части запроса нужно добавить еще одну составную
     *
     * @return - массив запроса
     */
    override fun toPost(): java.util.ArrayList<String> {
        // The converted bonus type is appended last, after all the parts from the base class.
        return super.toPost().apply { add(bonusType.convertBonusType()) }
    }

}
