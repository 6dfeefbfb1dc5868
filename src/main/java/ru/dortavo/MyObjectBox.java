/*
 * Defines the schema for an ObjectBox store of twelve entity types and returns a BoxStoreBuilder
 * that is already set up with it. builder() gets the serialized model bytes from getModel(). It
 * then registers each entity's EntityInfo singleton, the __INSTANCE of the matching underscore
 * class, in the same order that the model declares the entities. getModel() uses one ModelBuilder
 * for every entity and gives each entity and property a small local id plus a long uid. It ends by
 * reporting the highest entity, index and relation ids used, and callers then add their own
 * options to the returned builder and build the store.
 */
package ru.dortavo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import ru.dortavo.data.AchieveStep_;
import ru.dortavo.data.BonusPresent_;
import ru.dortavo.data.DataInstallment_;
import ru.dortavo.data.DataPromoVideo_;
import ru.dortavo.data.DataTutorial_;
import ru.dortavo.data.DatasetRegisterPromoStep_;
import ru.dortavo.data.PriceBonus_;
import ru.dortavo.data.PriceService_;
import ru.dortavo.data.Service_;
import ru.dortavo.data.TariffCurrent_;
import ru.dortavo.screen.bonuses.domain.BonusForecast_;
import ru.dortavo.screen.bonuses.domain.BonusInfo_;

/**
 * Has only static members and caches nothing, so every builder() call creates a new ModelBuilder
 * and serializes the whole model again.
 */
public class MyObjectBox {

    /**
     * Returns a new builder that has not been built yet, so the caller must still configure it and
     * call build. The twelve entity() registrations below match the twelve entity blocks in
     * getModel() one for one and in the same order, so adding or removing an entity means changing
     * both places.
     */
    public static BoxStoreBuilder builder() {
        // The builder is created around the bytes from getModel(), and the entity() calls that
        // follow attach the EntityInfo of each type the model describes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BonusInfo_.__INSTANCE);
        builder.entity(BonusForecast_.__INSTANCE);
        builder.entity(DatasetRegisterPromoStep_.__INSTANCE);
        builder.entity(AchieveStep_.__INSTANCE);
        builder.entity(PriceBonus_.__INSTANCE);
        builder.entity(DataTutorial_.__INSTANCE);
        builder.entity(TariffCurrent_.__INSTANCE);
        builder.entity(BonusPresent_.__INSTANCE);
        builder.entity(PriceService_.__INSTANCE);
        builder.entity(DataPromoVideo_.__INSTANCE);
        builder.entity(Service_.__INSTANCE);
        // DataInstallment is registered last, as its block is last in getModel(). It is also the
        // entity whose pair, 14 / 3802271283635010928L, is passed to lastEntityId.
        builder.entity(DataInstallment_.__INSTANCE);
        return builder;
    }

    /**
     * Collects every entity and property in one ModelBuilder, and build() turns the result into
     * bytes. Inside an entity, lastPropertyId repeats the pair of its highest-numbered property.
     * For example, BonusInfo passes 3 / 2584071461605252964L, which is the pair given to
     * bonusesCount.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This is DataInstallment's own pair from its block. The twelve entities use the local ids
        // 3 through 14, one each, so 14 is the largest.
        modelBuilder.lastEntityId(14, 3802271283635010928L);
        // Matches the index pair given to Service's id property further down. AchieveStep's steps
        // holds index 2, so 3 is the highest index id in the model.
        modelBuilder.lastIndexId(3, 7552116015114648193L);
        // Zero and 0L because no entity in this model declares a relation.
        modelBuilder.lastRelationId(0, 0L);

        // BonusInfo
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BonusInfo");
        // Entity id 7. The lastPropertyId pair is the one given to bonusesCount, the third and
        // highest property.
        entityBuilder.id(7, 6013058795739615403L).lastPropertyId(3, 2584071461605252964L);
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("iid", 6);
        // Each of the twelve entities has exactly one property with flags 5, and it always has
        // type code 6. Here it is iid; in DatasetRegisterPromoStep, AchieveStep, DataTutorial,
        // PriceService and DataPromoVideo it is named id instead.
        propertyBuilder.id(1, 138374795899605115L).flags(5);
        propertyBuilder = entityBuilder.property("bonusProgramMember", 5);
        propertyBuilder.id(2, 8708304669934204136L).flags(2);
        propertyBuilder = entityBuilder.property("bonusesCount", 5);
        propertyBuilder.id(3, 2584071461605252964L).flags(2);
        entityBuilder.entityDone();

        // BonusForecast
        entityBuilder = modelBuilder.entity("BonusForecast");
        // lastPropertyId repeats the pair of date, which is property 5.
        entityBuilder.id(11, 2350405944544233527L).lastPropertyId(5, 851162373287222335L);
        propertyBuilder = entityBuilder.property("iid", 6);
        propertyBuilder.id(1, 7702408801364614114L).flags(5);
        propertyBuilder = entityBuilder.property("icon", 9);
        propertyBuilder.id(2, 5451810324499107494L);
        propertyBuilder = entityBuilder.property("iconDrawable", 23);
        propertyBuilder.id(3, 7989173452763112252L);
        propertyBuilder = entityBuilder.property("value", 5);
        propertyBuilder.id(4, 5752923872007026167L).flags(2);
        propertyBuilder = entityBuilder.property("date", 9);
        propertyBuilder.id(5, 851162373287222335L);
        entityBuilder.entityDone();

        // DatasetRegisterPromoStep
        entityBuilder = modelBuilder.entity("DatasetRegisterPromoStep");
        entityBuilder.id(3, 7811562076578762146L).lastPropertyId(6, 3649383674686535170L);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 3476737592978810612L).flags(5);
        propertyBuilder = entityBuilder.property("registered", 9);
        propertyBuilder.id(2, 8151779316288039729L);
        // This date is the only property in the model with type code 10. The other date-like
        // fields, BonusForecast.date, DataInstallment.pay_date and end_date, use code 9.
        propertyBuilder = entityBuilder.property("date", 10);
        propertyBuilder.id(3, 66604391462262879L);
        propertyBuilder = entityBuilder.property("stepsSummary", 5);
        propertyBuilder.id(4, 1111448931719990690L).flags(4);
        propertyBuilder = entityBuilder.property("bonusType", 9);
        propertyBuilder.id(5, 1912593657675838134L);
        entityBuilder.entityDone();

        // AchieveStep
        entityBuilder = modelBuilder.entity("AchieveStep");
        // AchieveStep is the only entity that also sets entity-level flags, here 1.
        entityBuilder.id(4, 6967424695434794214L).lastPropertyId(5, 8518278859465797754L)
                .flags(1);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 8399023856902642701L).flags(5);
        propertyBuilder = entityBuilder.property("steps", 5);
        // steps is one of only two properties with flags 44, and both carry an indexId. Its index
        // pair, 2 / 7180938601469349706L, is separate from Service's index 3.
        propertyBuilder.id(2, 9176670797359165521L).flags(44).indexId(2, 7180938601469349706L);
        propertyBuilder = entityBuilder.property("phrase", 9);
        propertyBuilder.id(3, 629696832310525662L);
        propertyBuilder = entityBuilder.property("banner", 9);
        propertyBuilder.id(4, 5661679672808598348L);
        propertyBuilder = entityBuilder.property("bitmap", 23);
        propertyBuilder.id(5, 8518278859465797754L);
        entityBuilder.entityDone();

        // PriceBonus
        entityBuilder = modelBuilder.entity("PriceBonus");
        // PriceBonus and PriceService declare the same property names (itemIcon, itemPrice,
        // itemUnit, icon) with the same type codes. They stay separate schemas because every uid
        // differs.
        entityBuilder.id(12, 2299618511892346053L).lastPropertyId(5, 1108568642890832359L);
        propertyBuilder = entityBuilder.property("iid", 6);
        propertyBuilder.id(1, 4492446866101713251L).flags(5);
        propertyBuilder = entityBuilder.property("itemIcon", 23);
        propertyBuilder.id(2, 4999412779168085783L);
        propertyBuilder = entityBuilder.property("itemPrice", 9);
        propertyBuilder.id(3, 6664171547897907548L);
        propertyBuilder = entityBuilder.property("itemUnit", 9);
        propertyBuilder.id(4, 7780348990240842229L);
        propertyBuilder = entityBuilder.property("icon", 9);
        propertyBuilder.id(5, 1108568642890832359L);
        entityBuilder.entityDone();

        // DataTutorial
        entityBuilder = modelBuilder.entity("DataTutorial");
        entityBuilder.id(8, 9219740547470630080L).lastPropertyId(8, 4422508029001559444L);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 8059043943083976959L).flags(5);
        propertyBuilder = entityBuilder.property("url", 9);
        propertyBuilder.id(2, 1022252495175362330L);
        propertyBuilder = entityBuilder.property("content_url", 9);
        propertyBuilder.id(3, 2373596636851283863L);
        propertyBuilder = entityBuilder.property("interval", 5);
        propertyBuilder.id(4, 4592102347527322663L).flags(2);
        propertyBuilder = entityBuilder.property("image", 23);
        propertyBuilder.id(5, 5871191118572261595L);
        propertyBuilder = entityBuilder.property("imageStatus", 5);
        // Property ids do not have to be contiguous: imageStatus is 8 and nothing uses 6 or 7.
        // lastPropertyId therefore names 8, not the count of six properties.
        propertyBuilder.id(8, 4422508029001559444L).flags(4);
        entityBuilder.entityDone();

        // TariffCurrent
        entityBuilder = modelBuilder.entity("TariffCurrent");
        // TariffCurrent has the most properties, twenty, numbered 1 to 20 in the order they are
        // declared. Its lastPropertyId points at tariffId, the twentieth.
        entityBuilder.id(6, 6227334472361868460L).lastPropertyId(20, 6490921712183780045L);
        propertyBuilder = entityBuilder.property("iid", 6);
        propertyBuilder.id(1, 8952988539875075007L).flags(5);
        propertyBuilder = entityBuilder.property("title", 9);
        propertyBuilder.id(2, 5746970146012003291L);
        propertyBuilder = entityBuilder.property("description", 9);
        propertyBuilder.id(3, 1095349705773420233L);
        propertyBuilder = entityBuilder.property("priceIcon", 9);
        propertyBuilder.id(4, 6021792130033889147L);
        propertyBuilder = entityBuilder.property("priceSum", 9);
        propertyBuilder.id(5, 4121198789817502673L);
        propertyBuilder = entityBuilder.property("priceUnit", 9);
        propertyBuilder.id(6, 5065693488341233437L);
        propertyBuilder = entityBuilder.property("internetIcon", 9);
        propertyBuilder.id(7, 1619548556055096535L);
        propertyBuilder = entityBuilder.property("internetCount", 9);
        propertyBuilder.id(8, 4331193818046761477L);
        propertyBuilder = entityBuilder.property("internetUnit", 9);
        propertyBuilder.id(9, 2963050739592635141L);
        propertyBuilder = entityBuilder.property("timeIcon", 9);
        propertyBuilder.id(10, 7646102361353195381L);
        propertyBuilder = entityBuilder.property("timeCount", 9);
        propertyBuilder.id(11, 5962091474955607086L);
        propertyBuilder = entityBuilder.property("timeUnit", 9);
        propertyBuilder.id(12, 461398690176559625L);
        propertyBuilder = entityBuilder.property("smsIcon", 9);
        propertyBuilder.id(13, 5784600652865795447L);
        propertyBuilder = entityBuilder.property("smsCount", 9);
        propertyBuilder.id(14, 7421152762353982270L);
        propertyBuilder = entityBuilder.property("smsUnit", 9);
        propertyBuilder.id(15, 4724155755464063300L);
        // The four Visible properties use type code 9 like the text fields around them. They do
        // not use code 1, which appears only on Service's button, subscribed and paid.
        propertyBuilder = entityBuilder.property("priceVisible", 9);
        propertyBuilder.id(16, 6578344763469067901L);
        propertyBuilder = entityBuilder.property("internetVisible", 9);
        propertyBuilder.id(17, 6180198541243792553L);
        propertyBuilder = entityBuilder.property("timeVisible", 9);
        propertyBuilder.id(18, 6790681884727543030L);
        propertyBuilder = entityBuilder.property("smsVisible", 9);
        propertyBuilder.id(19, 8367786508793024910L);
        propertyBuilder = entityBuilder.property("tariffId", 9);
        propertyBuilder.id(20, 6490921712183780045L);
        entityBuilder.entityDone();

        // BonusPresent
        entityBuilder = modelBuilder.entity("BonusPresent");
        entityBuilder.id(13, 4601265816693163684L).lastPropertyId(6, 133047066824396265L);
        propertyBuilder = entityBuilder.property("title", 9);
        propertyBuilder.id(1, 6299591895865666794L);
        // BonusPresent has both an id property (type code 5, flags 4) and iid. The flags-5
        // property is iid, which is declared last with property id 6.
        propertyBuilder = entityBuilder.property("id", 5);
        propertyBuilder.id(2, 9112476770385773236L).flags(4);
        propertyBuilder = entityBuilder.property("code", 9);
        propertyBuilder.id(3, 7433720039985661137L);
        propertyBuilder = entityBuilder.property("group", 9);
        propertyBuilder.id(4, 3071906207307537107L);
        propertyBuilder = entityBuilder.property("value", 9);
        propertyBuilder.id(5, 591630402825714810L);
        propertyBuilder = entityBuilder.property("iid", 6);
        propertyBuilder.id(6, 133047066824396265L).flags(5);
        entityBuilder.entityDone();

        // PriceService
        entityBuilder = modelBuilder.entity("PriceService");
        entityBuilder.id(10, 112814888805501929L).lastPropertyId(6, 8341991533007699604L);
        propertyBuilder = entityBuilder.property("id", 6);
        // The flags-5 property here is id, with property id 6 even though it is declared first,
        // and ids 2 to 5 follow. lastPropertyId also names 6, which shows it follows the highest
        // id and not the last declaration.
        propertyBuilder.id(6, 8341991533007699604L).flags(5);
        propertyBuilder = entityBuilder.property("itemIcon", 23);
        propertyBuilder.id(2, 5303602189312262283L);
        propertyBuilder = entityBuilder.property("itemPrice", 9);
        propertyBuilder.id(3, 8440610433371417936L);
        propertyBuilder = entityBuilder.property("itemUnit", 9);
        propertyBuilder.id(4, 4947225748101454680L);
        propertyBuilder = entityBuilder.property("icon", 9);
        propertyBuilder.id(5, 1352506289878472661L);
        entityBuilder.entityDone();

        // DataPromoVideo
        entityBuilder = modelBuilder.entity("DataPromoVideo");
        // DataPromoVideo repeats DataTutorial's url and content_url names but has its own uids, so
        // the two entities share no property definitions.
        entityBuilder.id(9, 8774228295612329534L).lastPropertyId(3, 8949912141298290978L);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 3362251974752750576L).flags(5);
        propertyBuilder = entityBuilder.property("url", 9);
        propertyBuilder.id(2, 1209980423166771298L);
        propertyBuilder = entityBuilder.property("content_url", 9);
        propertyBuilder.id(3, 8949912141298290978L);
        entityBuilder.entityDone();

        // Service
        entityBuilder = modelBuilder.entity("Service");
        entityBuilder.id(5, 4891434659528196069L).lastPropertyId(12, 368087733677017238L);
        propertyBuilder = entityBuilder.property("id", 5);
        // Service's property named id is not the flags-5 key. It has type code 5, flags 44 and
        // index 3, and that index pair is the one lastIndexId reports. The flags-5 property is iid
        // further down, with property id 11.
        propertyBuilder.id(1, 7904492730338739092L).flags(44)
                .indexId(3, 7552116015114648193L);
        propertyBuilder = entityBuilder.property("title", 9);
        propertyBuilder.id(2, 6521623708468096779L);
        propertyBuilder = entityBuilder.property("desc", 9);
        propertyBuilder.id(3, 9058617502557836228L);
        propertyBuilder = entityBuilder.property("code", 9);
        propertyBuilder.id(4, 8710649620219154956L);
        propertyBuilder = entityBuilder.property("group", 9);
        propertyBuilder.id(5, 641637325408931126L);
        // button, subscribed and paid are the only properties in the model with type code 1, and
        // each has flags 4.
        propertyBuilder = entityBuilder.property("button", 1);
        propertyBuilder.id(6, 2447652236566299583L).flags(4);
        propertyBuilder = entityBuilder.property("subscribed", 1);
        propertyBuilder.id(7, 8099762264116644969L).flags(4);
        propertyBuilder = entityBuilder.property("paid", 1);
        propertyBuilder.id(8, 9029751542591995289L).flags(4);
        propertyBuilder = entityBuilder.property("params", 9);
        propertyBuilder.id(9, 5507784450235782469L);
        propertyBuilder = entityBuilder.property("iid", 6);
        propertyBuilder.id(11, 2626615733462562290L).flags(5);
        entityBuilder.entityDone();

        // DataInstallment
        entityBuilder = modelBuilder.entity("DataInstallment");
        // Entity id 14 is the highest in the model, so this pair is the one passed to lastEntityId
        // at the top of getModel().
        entityBuilder.id(14, 3802271283635010928L).lastPropertyId(6, 6676420685829219804L);
        propertyBuilder = entityBuilder.property("iid", 6);
        propertyBuilder.id(1, 381722848681635196L).flags(5);
        propertyBuilder = entityBuilder.property("account", 9);
        propertyBuilder.id(2, 6545824384673344453L);
        propertyBuilder = entityBuilder.property("debt", 9);
        propertyBuilder.id(3, 4475939381418997156L);
        propertyBuilder = entityBuilder.property("pay", 9);
        propertyBuilder.id(4, 2931090859858506097L);
        propertyBuilder = entityBuilder.property("pay_date", 9);
        propertyBuilder.id(5, 2579405306941174901L);
        propertyBuilder = entityBuilder.property("end_date", 9);
        propertyBuilder.id(6, 6676420685829219804L);
        entityBuilder.entityDone();

        // Serializes everything added above. The returned bytes go straight into the
        // BoxStoreBuilder constructor in builder().
        return modelBuilder.build();
    }

}
