package com.book.find;

/**
 * View identifiers used to look up views in the layouts. One identifier can appear in several
 * layouts, so a lookup finds the view only inside the hierarchy it is given.
 */
public final class R$id {
    /**
     * appBar and app_bar are two distinct identifiers with different values. A view tagged with
     * one is not found by the other.
     */
    public static final int appBar = 2131361927;
    public static final int app_bar = 2131361928;
    public static final int banner = 2131361944;
    public static final int btnAddFriend = 2131361986;
    public static final int btnInputDelete = 2131361997;
    public static final int cardBook = 2131362043;
    public static final int cbEnableBaseUrl = 2131362056;
    public static final int cbEnableJs = 2131362057;
    public static final int cbIsEnable = 2131362058;
    public static final int cbSingleUrl = 2131362059;
    public static final int civHeader = 2131362091;
    public static final int clBestBookListOne = 2131362100;
    public static final int clBestBookListTwo = 2131362101;
    public static final int contentView = 2131362125;
    public static final int coordinatorlayout = 2131362134;
    public static final int customWebView = 2131362150;
    public static final int emojiPanel = 2131362201;
    public static final int etContent = 2131362211;
    public static final int etInfo = 2131362217;
    public static final int etInput = 2131362218;
    public static final int etName = 2131362221;
    public static final int etRewardInput = 2131362230;
    public static final int etSearch = 2131362231;
    public static final int etTitle = 2131362235;
    public static final int etValue = 2131362237;
    /**
     * These identifiers are separate values of their own and can also serve as keys for tagging
     * views.
     */
    public static final int find_tag1 = 2131362303;
    public static final int find_tag2 = 2131362304;
    public static final int flAddBook = 2131362314;
    public static final int flEmoji = 2131362325;
    public static final int flFav = 2131362326;
    public static final int flImage = 2131362327;
    public static final int flNumber = 2131362330;
    public static final int flReward = 2131362333;
    public static final int flTags = 2131362335;
    public static final int flTitle = 2131362337;
    public static final int flTopic = 2131362338;
    public static final int givCollect = 2131362369;
    public static final int givZan = 2131362372;
    public static final int image_view = 2131362408;
    public static final int ivActionMore = 2131362439;
    public static final int ivAddBook = 2131362441;
    public static final int ivAddEmoji = 2131362442;
    public static final int ivAddImage = 2131362443;
    public static final int ivAddReward = 2131362448;
    public static final int ivAddTopic = 2131362449;
    public static final int ivBack = 2131362452;
    public static final int ivBackgroundImg = 2131362454;
    public static final int ivBestBookFive = 2131362456;
    public static final int ivBestBookFour = 2131362457;
    public static final int ivBestBookOne = 2131362458;
    public static final int ivBestBookSix = 2131362459;
    public static final int ivBestBookThree = 2131362460;
    public static final int ivBestBookTwo = 2131362461;
    public static final int ivBg = 2131362462;
    public static final int ivBookCover = 2131362463;
    public static final int ivBookImg = 2131362464;
    public static final int ivBookImgFour = 2131362465;
    public static final int ivBookImgOne = 2131362466;
    public static final int ivBookImgThree = 2131362467;
    public static final int ivBookImgTwo = 2131362468;
    public static final int ivBookPic = 2131362469;
    public static final int ivClear = 2131362477;
    public static final int ivClose = 2131362479;
    public static final int ivCollect = 2131362481;
    public static final int ivColumn = 2131362482;
    public static final int ivDel = 2131362485;
    public static final int ivDeleteTopic = 2131362487;
    public static final int ivEnter = 2131362492;
    public static final int ivFav = 2131362494;
    public static final int ivHead = 2131362503;
    public static final int ivHelp = 2131362505;
    public static final int ivImage = 2131362507;
    public static final int ivImg = 2131362508;
    public static final int ivJingHua = 2131362512;
    public static final int ivJingXuan = 2131362513;
    public static final int ivJuBao = 2131362514;
    public static final int ivLevel = 2131362516;
    public static final int ivMore = 2131362519;
    public static final int ivRank = 2131362539;
    public static final int ivRecommend = 2131362540;
    public static final int ivRssIcon = 2131362541;
    public static final int ivShuoShuo = 2131362546;
    public static final int ivTopic = 2131362573;
    public static final int ivTopicImg = 2131362574;
    public static final int ivTopicRank = 2131362575;
    public static final int ivUserLevel = 2131362582;
    public static final int ivUserVip = 2131362583;
    public static final int ivVip = 2131362584;
    public static final int line = 2131362628;
    public static final int llAction = 2131362642;
    public static final int llAddPicture = 2131362645;
    public static final int llArticles = 2131362648;
    public static final int llBestBookListMore = 2131362653;
    public static final int llBindTopic = 2131362654;
    public static final int llBook = 2131362656;
    public static final int llBookFour = 2131362658;
    public static final int llBookList = 2131362665;
    public static final int llBookOne = 2131362668;
    public static final int llBookOneImg = 2131362669;
    public static final int llBookThree = 2131362675;
    public static final int llBookTwo = 2131362676;
    public static final int llBookTwoImg = 2131362677;
    public static final int llCollect = 2131362693;
    public static final int llCollectNum = 2131362694;
    public static final int llColumn = 2131362695;
    public static final int llComment = 2131362696;
    public static final int llCommentNum = 2131362697;
    public static final int llCommentNumber = 2131362698;
    public static final int llContent = 2131362699;
    public static final int llCreateTopic = 2131362701;
    public static final int llImage = 2131362733;
    public static final int llMore = 2131362747;
    public static final int llName = 2131362753;
    public static final int llNumber = 2131362759;
    public static final int llNumberText = 2131362760;
    public static final int llPost = 2131362778;
    public static final int llRecommend = 2131362792;
    public static final int llReport = 2131362796;
    public static final int llReward = 2131362798;
    public static final int llSize = 2131362818;
    public static final int llTabLayout = 2131362828;
    public static final int llTabs = 2131362831;
    public static final int llTime = 2131362833;
    public static final int llTitle = 2131362834;
    public static final int llTopic = 2131362836;
    public static final int llTopicInfo = 2131362837;
    public static final int llUser = 2131362843;
    public static final int llUserLevel = 2131362846;
    public static final int llView = 2131362848;
    public static final int llZan = 2131362858;
    public static final int loading = 2131362863;
    public static final int ratingBar = 2131363067;
    public static final int rbBannerPage = 2131363072;
    public static final int rbBest = 2131363073;
    public static final int rbBestPost = 2131363074;
    public static final int rbFav = 2131363101;
    public static final int rbHot = 2131363104;
    public static final int rbLook = 2131363115;
    public static final int rbNew = 2131363118;
    public static final int rbOfficeBestOne = 2131363122;
    public static final int rbOfficeBestTwo = 2131363123;
    public static final int rbOfficialRecommend = 2131363124;
    public static final int rbOk = 2131363125;
    public static final int rbPostTag = 2131363127;
    public static final int rbType = 2131363155;
    public static final int rbZuoZhe = 2131363161;
    public static final int recycler_view = 2131363172;
    public static final int refresh_layout = 2131363173;
    public static final int rgReportReasons = 2131363178;
    public static final int rlBottom = 2131363188;
    public static final int rlContent = 2131363191;
    public static final int rlHuiFu = 2131363195;
    public static final int rlTitle = 2131363209;
    public static final int rvBookList = 2131363226;
    public static final int rvHotTopic = 2131363237;
    public static final int rvItems = 2131363238;
    public static final int rvLog = 2131363240;
    public static final int rvPicList = 2131363247;
    public static final int rvResult = 2131363249;
    public static final int rvRss = 2131363250;
    public static final int rvSource = 2131363251;
    public static final int scrollView = 2131363268;
    public static final int statusBar = 2131363387;
    public static final int swipeRefresh = 2131363399;
    public static final int switchEnable = 2131363409;
    public static final int tabLayout = 2131363422;
    /**
     * tabLayout and tab_layout are distinct identifiers, so views and code must use the same
     * spelling.
     */
    public static final int tab_layout = 2131363424;
    public static final int tvAddBook = 2131363503;
    public static final int tvAddFriend = 2131363504;
    public static final int tvArticleCount = 2131363510;
    public static final int tvBest = 2131363516;
    public static final int tvBestBookTitle = 2131363517;
    public static final int tvBindTopic = 2131363520;
    public static final int tvBlack = 2131363521;
    public static final int tvBookAuthor = 2131363523;
    public static final int tvBookInfo = 2131363532;
    public static final int tvBookName = 2131363534;
    public static final int tvBookNameFour = 2131363535;
    public static final int tvBookNameOne = 2131363536;
    public static final int tvBookNameThree = 2131363537;
    public static final int tvBookNameTwo = 2131363538;
    public static final int tvBookOneTitle = 2131363540;
    public static final int tvBookSize = 2131363542;
    public static final int tvBookTwoTitle = 2131363552;
    public static final int tvCancel = 2131363556;
    public static final int tvCollect = 2131363566;
    public static final int tvCollectCount = 2131363567;
    public static final int tvCollectNum = 2131363568;
    public static final int tvColumn = 2131363569;
    public static final int tvComment = 2131363570;
    public static final int tvCommentNum = 2131363571;
    public static final int tvCommentNumber = 2131363572;
    public static final int tvContent = 2131363574;
    public static final int tvContentSize = 2131363575;
    public static final int tvCreateTopic = 2131363580;
    public static final int tvDate = 2131363586;
    public static final int tvDebug = 2131363588;
    public static final int tvDiscussContent = 2131363598;
    public static final int tvDiscussName = 2131363599;
    public static final int tvDiscussNum = 2131363600;
    public static final int tvEnable = 2131363612;
    public static final int tvFav = 2131363619;
    public static final int tvHuiFu = 2131363642;
    public static final int tvIndex = 2131363646;
    public static final int tvInfoSize = 2131363647;
    public static final int tvInput = 2131363648;
    public static final int tvIntro = 2131363652;
    public static final int tvLog = 2131363672;
    public static final int tvMidou = 2131363682;
    public static final int tvName = 2131363689;
    public static final int tvNameSize = 2131363691;
    /**
     * tvNickName and tvNickname differ only in letter case. They are still distinct identifiers
     * with different values.
     */
    public static final int tvNickName = 2131363695;
    public static final int tvNickname = 2131363696;
    public static final int tvOneComment = 2131363714;
    public static final int tvPingLun = 2131363741;
    public static final int tvPostCount = 2131363744;
    public static final int tvPostNumber = 2131363746;
    public static final int tvReadBookCount = 2131363761;
    public static final int tvReadCount = 2131363762;
    public static final int tvReadDay = 2131363763;
    public static final int tvReadNum = 2131363764;
    public static final int tvRecommend = 2131363769;
    public static final int tvRecommendBookTitle = 2131363770;
    public static final int tvReport = 2131363774;
    public static final int tvReportReason = 2131363775;
    public static final int tvReward = 2131363777;
    public static final int tvReward0 = 2131363778;
    public static final int tvRss = 2131363783;
    public static final int tvRssName = 2131363784;
    public static final int tvSave = 2131363786;
    public static final int tvShuoShuo = 2131363803;
    public static final int tvSize = 2131363808;
    public static final int tvSourceName = 2131363812;
    /**
     * tvSubTitle and tvSubtitle differ only in letter case and resolve to different views.
     */
    public static final int tvSubTitle = 2131363816;
    public static final int tvSubjectName = 2131363817;
    public static final int tvSubtitle = 2131363818;
    public static final int tvSure = 2131363819;
    public static final int tvThreeComment = 2131363836;
    public static final int tvTicket = 2131363839;
    public static final int tvTime = 2131363840;
    public static final int tvTitle = 2131363845;
    public static final int tvTitleSize = 2131363846;
    public static final int tvTopic = 2131363852;
    public static final int tvTopicInfo = 2131363853;
    public static final int tvTopicName = 2131363854;
    public static final int tvTopicRank = 2131363855;
    public static final int tvTuiJian = 2131363859;
    public static final int tvTwoComment = 2131363867;
    public static final int tvUserId = 2131363875;
    public static final int tvUserIntro = 2131363876;
    public static final int tvUserName = 2131363878;
    public static final int tvWithBook = 2131363887;
    public static final int tvZan = 2131363891;
    public static final int tvZanNum = 2131363892;
    public static final int tvZanNumber = 2131363893;
    /**
     * The underscore names here sit apart from the camel-case ones with similar meaning, such as
     * tvTitle. Each is a separate identifier.
     */
    public static final int tv_pub_date = 2131363921;
    public static final int tv_title = 2131363932;
    public static final int viewEmpty = 2131363963;
    public static final int viewPage2 = 2131363965;
    /**
     * view_pager and viewPage2 are unrelated identifiers. Renaming one in a layout does not affect
     * the other.
     */
    public static final int view_pager = 2131363971;
    public static final int webView = 2131363981;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$id() {
    }
}
