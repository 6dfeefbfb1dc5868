package ru.dortavo.data

class PostTutorial : BaseModel( ) {

    // Составные части запроса
    var id: Long? = null

    /**
     * Override - так как к родительской части запроса нужно добавить еще одну составную
     *
     * @return - массив запроса
     */
    override fun toPost( ): java.util.ArrayList<String> {
        // The id goes after the base parts. A null id becomes the string "null".
        return super.toPost( ).apply { add(id.toString( )) }
    }

}
