/*
 * Lists 84 ingredients, each tied through @StringRes to a string resource from CKI001 to CKI084,
 * read with ingredientId. Entries run in the same order as their resource numbers, so an entry's
 * ordinal plus one equals its suffix. For example, WhiteRum is ordinal 0 with CKI001, and
 * LemonWedge is ordinal 83 with CKI084. Inserting an entry mid-list shifts the ordinal of every
 * later entry.
 */
package co.meldelia.mojitto.common.model

import androidx.annotation.StringRes
import co.meldelia.mojitto.R

enum class CocktailIngredients(@StringRes val ingredientId: Int) {
    WhiteRum(R.string.CKI001),
    OrangeLiqueur(R.string.CKI002),
    DryGin(R.string.CKI003),
    DarkRum(R.string.CKI004),
    GreenTeaLiqueur(R.string.CKI005),
    ScotchWhiskey(R.string.CKI006),
    Champagne(R.string.CKI007),
    WhiteWine(R.string.CKI008),
    /**
     * This Vodka is a different constant from CocktailBase.Vodka, with its own resource CKI009
     * instead of CKB007. The same split holds for Brandy, Tequila, Absinthe, Beer, Aguardiente and
     * Tonic.
     */
    Vodka(R.string.CKI009),
    GingerBeer(R.string.CKI010),
    Brandy(R.string.CKI011),
    DryVermouth(R.string.CKI012),
    SweetVermouth(R.string.CKI013),
    Chartreuse(R.string.CKI014),
    AnisLiqueur(R.string.CKI015),
    IrishWhiskey(R.string.CKI016),
    Tequila(R.string.CKI017),
    Beer(R.string.CKI018),
    Suze(R.string.CKI019),
    MaraschinoLiqueur(R.string.CKI020),
    CasisLiqueur(R.string.CKI021),
    RedWine(R.string.CKI022),
    BourbonWhiskey(R.string.CKI023),
    AngosturaBitter(R.string.CKI024),
    SparklingWine(R.string.CKI025),
    Absinthe(R.string.CKI026),
    Malibu(R.string.CKI027),
    BananaLiqueur(R.string.CKI028),
    MelonLiqueur(R.string.CKI029),
    VioletLiqueur(R.string.CKI030),
    MintLiqueur(R.string.CKI031),
    KakaoLiqueur(R.string.CKI032),
    CherryLiqueur(R.string.CKI033),
    LemonJuice(R.string.CKI034),
    OrangeJuice(R.string.CKI035),
    PineappleJuice(R.string.CKI036),
    OolongTea(R.string.CKI037),
    GrapefruitJuice(R.string.CKI038),
    Water(R.string.CKI039),
    CoconutMilk(R.string.CKI040),
    Soda(R.string.CKI041),
    LimeJuice(R.string.CKI042),
    Sugar(R.string.CKI043),
    /**
     * Mint, MintLeaves and MintLiqueur are three distinct entries with their own resources. So are
     * Sugar and SugarCube, and Lemon, LemonJuice and LemonWedge.
     */
    Mint(R.string.CKI044),
    Orange(R.string.CKI045),
    Lemon(R.string.CKI046),
    Lime(R.string.CKI047),
    EggYolk(R.string.CKI048),
    TomatoJuice(R.string.CKI049),
    HotCoffee(R.string.CKI050),
    FreshCream(R.string.CKI051),
    Tonic(R.string.CKI052),
    GrenadineSyrup(R.string.CKI053),
    Cherry(R.string.CKI054),
    HoneyGingerSyrup(R.string.CKI055),
    Ginger(R.string.CKI056),
    GumSyrup(R.string.CKI057),
    CinnamonStick(R.string.CKI058),
    SugarCube(R.string.CKI059),
    Galliano(R.string.CKI060),
    OverproofRum(R.string.CKI061),
    Amaretto(R.string.CKI062),
    LilletBlanc(R.string.CKI063),
    Aguardiente(R.string.CKI064),
    ApricotBrandy(R.string.CKI065),
    Honey(R.string.CKI066),
    CranberryJuice(R.string.CKI067),
    Strawberry(R.string.CKI068),
    VanillaSyrup(R.string.CKI069),
    Midori(R.string.CKI070),
    RaspberryLiqueur(R.string.CKI071),
    PeachLiqueur(R.string.CKI072),
    IrishRedAle(R.string.CKI073),
    Syrup(R.string.CKI074),
    RoseSyrup(R.string.CKI075),
    Raspberry(R.string.CKI076),
    GrapefruitSlice(R.string.CKI077),
    MintLeaves(R.string.CKI078),
    AppleJuice(R.string.CKI079),
    HerbalIcedTea(R.string.CKI080),
    Lassi(R.string.CKI081),
    MangoPuree(R.string.CKI082),
    SourMix(R.string.CKI083),
    /**
     * LemonWedge is the last entry; entries appended after it leave every existing ordinal
     * unchanged.
     */
    LemonWedge(R.string.CKI084)
}
