/* Stand-in for the IM client SDK's articles message (cn.wildfirechat; see remote/ChatManager): several linked articles. */
package cn.wildfirechat.message;

import java.util.ArrayList;
import java.util.List;

public class ArticlesMessageContent extends MessageContent {

    public static class Article {
        public final String title;
        public final String url;

        public Article(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public final List<Article> articles = new ArrayList<>();

    /** Each article as a link message of its own. */
    public List<LinkMessageContent> toLinkMessageContent() {
        List<LinkMessageContent> links = new ArrayList<>();
        for (Article article : articles) {
            links.add(new LinkMessageContent(article.title, article.url));
        }
        return links;
    }

    @Override
    public String digest(Message message) {
        return articles.isEmpty() ? "[图文]" : "[图文]" + articles.get(0).title;
    }
}
