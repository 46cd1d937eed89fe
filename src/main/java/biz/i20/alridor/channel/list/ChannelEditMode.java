/*
 * Two-constant enum; CREATE is declared first, so its ordinal is 0 and EDIT's is 1.
 */
package biz.i20.alridor.channel.list;

public enum ChannelEditMode {
    CREATE, EDIT
}
