/*
 * Holds public static arrays of colour resource ids, media and article URLs, and video titles. The
 * arrays are filled once when the class initialises. Entries in the video arrays and in the
 * jyfxurls rows are matched by index. Nothing here checks that related arrays stay the same
 * length.
 */
package dalmeren.shenguangcw2;

public class VideoConstant {

    /**
     * Sixteen ids in which some repeat: oren appears three times and orcn twice.
     */
    public static int[] orancolor ={
            R.color.oren,R.color.orbn,R.color.orcn,R.color.ordn,
            R.color.oren,R.color.orfn,R.color.orgn,R.color.orhn,
            R.color.orkn,R.color.orln,R.color.ornn,R.color.ormn,
            R.color.orwn,R.color.orxn,R.color.oren,R.color.orcn,
    };

    /**
     * jyfxurls copies this prefix when the class initialises, so reassigning it later does not
     * change those URLs. videoUrls and videoThumbs spell the same prefix out literally and are not
     * affected by it either.
     */
    public  static String fuwuqidiz ="http://media.example/guangchangwu/";
    /**
     * Three rows with five columns each, matched by column: row 0 holds image URLs, row 1 titles
     * and row 2 article page URLs, so column j of each row belongs to one item.
     */
    public static String[][]  jyfxurls={
            {fuwuqidiz+"s1.jpg",fuwuqidiz+"s2.jpg",fuwuqidiz+"s3.jpg",fuwuqidiz+"s4.jpg",fuwuqidiz+"s5.jpg"},
            {"跳好广场舞请掌握这些诀窍","学跳广场舞的十大技巧","跳广场舞有哪些注意事项？","高手都是这样练习广场舞的","你不得不知的养生方法"},
                    {"http://www.articles.example/guangcw_s1.html","http://www.articles.example/guangcw_s2.html","http://www.articles.example/guangcw_s3.html","http://www.articles.example/guangcw_s4.html","http://www.articles.example/guangcw_s5.html"},

    };
    /**
     * Parallel with videoThumbs and videoTitles: all three hold 17 entries, and index i in each
     * refers to one video, with the URL and thumbnail sharing a file number (index 0 uses 152.mp4
     * and 152.jpg). Adding, removing or reordering a video means editing all three arrays
     * together.
     */
    public static String videoUrls[]={
            "http://media.example/guangchangwu/152.mp4",

            "http://media.example/guangchangwu/120.mp4",

            "http://media.example/guangchangwu/121.mp4",

            "http://media.example/guangchangwu/122.mp4",

            "http://media.example/guangchangwu/24.mp4",

            "http://media.example/guangchangwu/126.mp4",

            "http://media.example/guangchangwu/36.mp4",

            "http://media.example/guangchangwu/128.mp4",

            "http://media.example/guangchangwu/129.mp4",

            "http://media.example/guangchangwu/132.mp4",

            "http://media.example/guangchangwu/133.mp4",

            "http://media.example/guangchangwu/134.mp4",

            "http://media.example/guangchangwu/82.mp4",

            "http://media.example/guangchangwu/83.mp4",

            "http://media.example/guangchangwu/84.mp4",

            "http://media.example/guangchangwu/85.mp4",

            "http://media.example/guangchangwu/86.mp4",

    };

    public static String videoThumbs[]={
            "http://media.example/guangchangwu/152.jpg",

            "http://media.example/guangchangwu/120.jpg",

            "http://media.example/guangchangwu/121.jpg",

            "http://media.example/guangchangwu/122.jpg",

            "http://media.example/guangchangwu/24.jpg",

            "http://media.example/guangchangwu/126.jpg",

            "http://media.example/guangchangwu/36.jpg",

            "http://media.example/guangchangwu/128.jpg",

            "http://media.example/guangchangwu/129.jpg",

            "http://media.example/guangchangwu/132.jpg",

            "http://media.example/guangchangwu/133.jpg",

            "http://media.example/guangchangwu/134.jpg",

            "http://media.example/guangchangwu/82.jpg",

            "http://media.example/guangchangwu/83.jpg",

            "http://media.example/guangchangwu/84.jpg",

            "http://media.example/guangchangwu/85.jpg",

            "http://media.example/guangchangwu/86.jpg",

    };

    public static String videoTitles[]={
            "不变的情缘",
            "边疆的泉水清又纯",
            "爱何求",
            "忙忙忙",
            "老妹子的爱",
            "爱情一阵风",
            "流行舞蹈",
            "一生只爱你一次",
            "等你",
            "一起走",
            "曼丽",
            "鸟儿对花儿诉32步",
            "走进新时代",
            "烟雨人间",
            "等到花儿开",
            "老婆最大",
            "珊瑚颂",
    };
}
