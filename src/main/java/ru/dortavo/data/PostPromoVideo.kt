package ru.dortavo.data

class PostPromoVideo : BaseModel( ) {

    // Составные части запроса
    var id: Long? = null

    /**
     * Override - так как к родительской части запроса нужно добавить еще одну составную
     *
     * @return - массив запроса
     */
    override fun toPost( ): java.util.ArrayList<String> {
        // Appends id after the base parts. A null id is sent as the text "null".
        return super.toPost( ).apply { add(id.toString( )) }
    }

}
