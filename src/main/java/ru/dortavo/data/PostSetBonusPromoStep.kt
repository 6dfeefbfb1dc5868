package ru.dortavo.data

class PostSetBonusPromoStep(

        // Составные части запроса
        private val bonusType: BonusType) : BaseModel( ) {

    /**
     * Override - так как к родительской части запроса нужно добавить еще одну составную
     *
     * @return - массив запроса
     */
    override fun toPost( ): java.util.ArrayList<String> {
        // Adds the converted bonus type as the final part, after the base request parts.
        return super.toPost( ).apply { add(bonusType.convertBonusType()) }
    }

}
