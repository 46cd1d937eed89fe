/*
 * Chooses the comment presenter for an entity by its type string. Only "news" yields a
 * NewsCommentView, and every other type gets a PostCommentView built with the component's channel
 * type.
 */
package biz.i20.alridor.comments;

import biz.i20.alridor.comments.loader.CommentsPresenter;
import biz.i20.alridor.comments.news.NewsCommentView;
import biz.i20.alridor.comments.post.PostCommentView;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;

public final class ComponentFactory {
    public static final ComponentFactory instance = new ComponentFactory();

    private ComponentFactory() {
    }

    private final PostCommentView createDetail(CommentsView component, EntityWrapper entityWrapper) {
        CommentsView view = component;
        // The channel type comes from the component object's "channelType" string, not from the
        // entity.
        Channel.ChannelType channelType = Channel.ChannelType.Companion.find(component.getComponentObject().getString("channelType"));
        return new PostCommentView(view,entityWrapper, channelType);
    }

    public final CommentsPresenter create(CommentsView component, EntityWrapper entityObject) {
        String type = entityObject.getType();
        // The hash code is only a prefilter. NewsCommentView needs both a matching hash and an
        // equals check on "news", so "post" or an unknown type such as "video" falls through to
        // createDetail.
        int hashCode = type.hashCode();
        if (hashCode != 3377875) {
            if (hashCode == 3446944 && type.equals("post")) {
                return createDetail(component, entityObject);
            }
            return createDetail(component, entityObject);

        } else if (type.equals("news")) {
            return new NewsCommentView(component, entityObject);
        } else {
            return createDetail(component, entityObject);
        }
    }
}
