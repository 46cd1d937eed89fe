package biz.i20.data.database.d.q.likes;

/**
 * Read-only view of like state, implemented by LikesItem.
 */
public interface Likeable
{
	boolean isLiked();
	int getLikes();
}
