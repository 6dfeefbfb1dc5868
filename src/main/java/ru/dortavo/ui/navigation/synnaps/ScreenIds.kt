package ru.dortavo.ui.navigation.synnaps

/**
 * Кастомные идентифайеры экранов
 */
const val FINANCES_ID = 1001      // Экран финансов

/**
 * These are const vals, so each value is inlined into every caller at compile time, and changing
 * one needs all users recompiled. All values in this file are currently distinct.
 */
const val ACCOUNTS_LIST = 1394
const val ACCOUNT_BILLING = 1070
const val ACCOUNT_DETAIL = 1054
const val ACCOUNT_DETAIL_BALANCE = 1062
const val NEWS_DETAIL = 2277
const val ACCOUNT_NEXT_INVOICE = 1399
const val ACCOUNT_BALANCE_ADD = 1544
const val ACCOUNT_BALANCE_ADD_INSTALLMENT = 1551
const val ACCOUNT_PROMISED_PAYMENT = 1451
const val ACCOUNT_HISTORY = 1209
const val ACCOUNT_LAST_COSTS = 1388
const val ACCOUNT_DETAIL_CALLS = 1082
const val ACCOUNT_EXPENSES = 1189
const val ACCOUNT_ADD = 1032                  // добавить лицевой счет

const val INSTALLMENTS_LIST = 1492             // Список рассрочек
const val INSTALLMENTS_DETAILS = 1419          // Подробности рассрочки

const val HOME_ID = 1973                  // Домашний экран
const val OFFER = 2280
const val PIN_SET = 2401
const val PIN_CHANGE = 2358
const val PIN_AUTH = 2344
const val PIN_CHECK = 2368
const val PIN_PUK = 2378
const val WELCOME = 3415
const val CHAT = 2244
/**
 * Numerically 5_000_000 + HOME_ID (1973), but written as a separate literal, so changing HOME_ID
 * does not move it.
 */
const val HOME_ID_START = 5001973               // Стартовый домашний экран

const val OPTION = 2303
const val SPEEDTEST = 2980
const val TUTORIAL = 3359
/**
 * The 15000–15012 block uses 15000, 15001, 15002 and 15004 through 15012. 15003 is not declared
 * here.
 */
const val VIDEO_PLAYER_ID = 15000       //Видео Тюториал экран
const val TUTORIAL_PLAYER_ID = 15001

const val JOIN = 1911
const val LANGUAGE = 1918
const val LOGIN_ID = 1946
const val REGISTRATION_NEW = 3202

const val SHAREBALANCE = 1549                 //Экран Одолжить баланс
const val SHAREBALANCE_CONFIRM = 1581        //Подтверждение одолжения баланса
const val SHAREBALANCE_RESULT = 1607        //Экран Статуса одолжения баланса
const val SHAREBALANCE_SMS_CODE = 1636

const val BONUS_DETAIL = 1555                //Описание бонуса

const val BONUSES = 1600                  // Окно списка бонусов
const val PROFILE_IMAGE_SELECTION = 2926  //Профиль : выбор изображения аватара
const val PROFILE_RELOGIN = 2502
const val MAIN_MENU = 2080
const val BONUSES_HISTORY = 1643
const val BONUSES_MEMBER = 1675
const val BONUSES_PREDICTION_FORECAST = 1731  // Какая статистика будет в бонусах
const val CALL_PACKETS = 1738      //Типы доступных вызовов
const val MSG_PACKETS = 2230  //Типы доступных смс
const val BEPAID = 1746
const val UNICEF =4602        //Экрн акции Юнисеф

const val PROMO_DETAIL = 2573
const val PROMO_NEWS = 2268     //Главный экран акций
const val PROMO_ID = 2530   //Блок тарифных лент на главном экране акций

const val REGISTRATION_ID = 2576  // Регистрация
const val ROAMING = 2598  // ЭКрыны роуминга
const val ROAMING_TARIFF = 2620
const val SERVICES_GOODOK =    2807
const val SERVICE_DETAIL =    2727
const val SERVICES_ID = 2623  // Список услуг
const val SERVICES_TURBO =    2835
const val SERVICES_INTERNET = 2828 // Услуги интернета/тв
const val SETTINGS =    2851
const val SETTINGS_ACCESS =      2877  // Окно `настроек доступа`
const val SETTINGS_TODAY =      2619
const val SETTINGS_COUNTER =     3417

const val TARIFFS =             3244                      // Тарифы
const val TARIFFS_AUTHORIZED =              3262

const val TARIFFS_PROMO_STEP =          4056
const val PROMO_STEP_TARIFF_SELECTED = 4036
const val TARIFF_SELECTED =    3129              // Экран выбора тарифов
const val WIDGET_ELEMENT =      3439                    // Окно виджета

const val SUPPORT =        3022                             // Экран помощи (список поддержки)
const val SUPPORT_CONTACTCENTER =   3041
const val SUPPORT_KNOWLEDGEBASE =   3055
const val SUPPORT_DATABASE_DETAIL =      3067
const val SUPPORT_EMAIL =        3081                            // Письмо в поддержку
const val SUPPORT_SOCIALN_ETWORKS =        3106                       // Экран выбора соц сетей
const val SUPPORT_ONLINE =       3099                           // Онлайн-чат

const val AUTOLOGIN =         1543
const val CHANGE_EMAIL = 1781
const val INTERNET =  1823

const val CHANGE_PASSWORD = 1794
const val COUNTER_GROUP_DETAILS = 1814
const val MORE_ID= 2970
const val PROCESS_DEVELOPMENT = 2411

/**
 * IdentifiableScreen.getScreenById sets SynnapsMenuState.GONE only for this id. Every other id
 * gets NONE.
 */
const val SPECIAL_OFFER = 3656
const val SPECIAL_OFFER_DETAIL = 3962
const val SEARCH_ID = 15004
const val INTERNET_OPTION = 1894
const val PROFILE_ADD = 2416

const val CARD_TO_CARD_TRANSFER = 2178
const val PROFILE_EDIT = 2901
const val PROFILES_ID = 15002
const val FAVORITE_NUMBERS = 2366
const val MAP_CENTERS = 2327
const val APPLICATIONS = 1516
const val SMS_CODE = 15007
const val NUMBER_AGREEMENTS = 15006
const val MANAGE_NUMBER = 2062
const val MANAGE_NUMBER_SUSPEND = 2503
const val ALL_COUNTERS = 1480
const val OPEN_INTERNET = 2292
const val FAVORITE_NUMBER_ADD = 2246
const val FAVORITE_NUMBER_EDIT = 2283
const val WRONG_PAYMENT_TRANSFER_ID = 15005
const val TECHNICAL_WORKS = 3997

const val AUTOPAYMENT = 15008
const val AUTOPAYMENT_CARDS_ALL = 15010
const val AUTOPAYMENT_CARD_DETAILS = 15012

const val AUTOPAYMENT_DETAILS = 15011
const val AUTOPAYMENT_EDIT = 15009


const val STEPS = 3667
/**
 * Numerically 10_000 + STEPS (3667), written as a separate literal that does not follow STEPS.
 */
const val STEP_REGISTER = 13667
