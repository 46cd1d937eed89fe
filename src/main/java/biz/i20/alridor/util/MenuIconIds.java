/*
 * Holds one shared instance whose method returns an ordered list of menu icon drawable ids, so a
 * caller can pick an icon by position. The trailing numbers mark each position, from 0 to 71.
 */
package biz.i20.alridor.util;

import java.util.List;

import biz.alridor.ids.DrawableIds;

/**
 * Object that contains drawable ids of menu icons.
 */
public final class MenuIconIds {

    private MenuIconIds() {
        // Make object non-instantiable.
    }

    /**
     * The single shared instance; the private constructor keeps other code from creating more.
     */
    public final static MenuIconIds instance = new MenuIconIds();

    /**
     * Builds a new 72-entry list on each call, so callers never share one list object. The
     * position of an id is its index. Inserting, removing or reordering an entry shifts every
     * index after it, and the trailing numbers must then be renumbered to match.
     */
    public final List<Integer> getMenuIds() {
      // social_fb_menu sits at both 0 and 7, so both positions give that icon and indexOf on it
      // returns 0. Pairs with similar names, such as 10 and 43 or 34 and 35, hold different ids.
      return kotlin.collections.CollectionsKt.listOf(
               DrawableIds.social_fb_menu,// 0
               DrawableIds.social_ig_menu,// 1
               DrawableIds.social_ok_menu,// 2
               DrawableIds.social_tw_menu,// 3
               DrawableIds.social_vk_menu,// 4
               DrawableIds.social_yt_menu,// 5
               DrawableIds.social_yzn_menu,// 6
               DrawableIds.social_fb_menu,// 7
               DrawableIds.social_tg_menu,// 8
                       DrawableIds.social_menu,// 9
                DrawableIds.draw_map_menu,// 10
                DrawableIds.account_menu,// 11
                DrawableIds.accreditation_menu,// 12
                DrawableIds.active_vote_menu,// 13
                DrawableIds.application_menu,// 14
                DrawableIds.auth_menu,// 15
                DrawableIds.city_menu,// 16
                DrawableIds.company_menu,// 17
                DrawableIds.conspects_menu,// 18
                DrawableIds.contacts_menu,// 19
                DrawableIds.conversation_menu,// 20
                DrawableIds.eat_menu,// 21
                DrawableIds.experts_menu,// 22
                DrawableIds.exponents_menu,// 23
                DrawableIds.exposition_menu,// 24
                DrawableIds.faq_menu,// 25
                DrawableIds.file_menu,// 26
                DrawableIds.filters_menu,// 27
                DrawableIds.fire_menu,// 28
                DrawableIds.fly_menu,// 29
                DrawableIds.headset_menu,// 30
                DrawableIds.home_menu,// 31
                DrawableIds.hotel_menu,// 32
                DrawableIds.important_menu,// 33
                DrawableIds.indoor_menu,// 34
                DrawableIds.indoor_menu2,// 35
                DrawableIds.info_menu,// 36
                DrawableIds.library_menu,// 37
                DrawableIds.list_menu,// 38
                DrawableIds.logistics_menu,// 39
                DrawableIds.mail_menu,// 40
                DrawableIds.main_menu,// 41
                DrawableIds.manager_menu,// 42
                DrawableIds.map_menu,// 43
                DrawableIds.message_menu,// 44
                DrawableIds.my_list_menu,// 45
                DrawableIds.my_schedule_menu,// 46
                DrawableIds.networking_menu,// 47
                DrawableIds.news_menu,// 48
                DrawableIds.newspaper_menu,// 49
                DrawableIds.note_menu,// 50
                DrawableIds.now_menu,// 51
                DrawableIds.participant_menu,// 52
                DrawableIds.participants_menu,// 53
                DrawableIds.partner_menu,// 54
                DrawableIds.path_menu,// 55
                DrawableIds.press_people_menu,// 56
                DrawableIds.program_menu,// 57
                DrawableIds.question_menu,// 58
                DrawableIds.record_menu,// 59
                DrawableIds.reward_menu,// 60
                DrawableIds.scene_menu,// 61
                DrawableIds.search_menu,// 62
                DrawableIds.settings_menu,// 63
                DrawableIds.stream_menu,// 64
                DrawableIds.survey_menu,// 65
                DrawableIds.sport_menu,// 66
                DrawableIds.ticket_menu,// 67
                DrawableIds.transport_menu,// 68
                DrawableIds.video_menu,// 69
                DrawableIds.vote_menu,// 70
                DrawableIds.workshops_menu// 71
      );
    }
}
