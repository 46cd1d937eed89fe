/*
 * Maps layout resource ids to data-binding objects and back, for the data binding library to call.
 * A static SparseIntArray turns each LayoutIds value into a dense index from 1 to 318.
 * getDataBinder picks one of seven factory methods by (index - 1) / 50, and that method checks the
 * root view's tag string before constructing the binding. getLayoutId goes the other way, from a
 * tag string to a LayoutIds value, through a HashMap built on first use. convertBrIdToString turns
 * an int key into a field name through a second table built on first use, and collectDependencies
 * returns two further mapper instances.
 */
package biz.alridor.ids;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.binding.AccessListBinding;
import biz.i20.alridor.binding.ActionBarBindingImpl;
import biz.i20.alridor.binding.ActionButtonBinding;
import biz.i20.alridor.binding.PartialDebugButtonBindingImpl;
import biz.i20.alridor.binding.ComponentExhibitSliderItemBindingImpl;
import biz.i20.alridor.binding.ComponentAskQuestionAddresseeBindingImpl;
import biz.i20.alridor.binding.ActionCardBinding;
import biz.i20.alridor.binding.AdContainerBinding;
import biz.i20.alridor.binding.AddItemBinding;
import biz.i20.alridor.binding.AddParticipantsBinding;
import biz.i20.alridor.binding.AddressSectionBinding;
import biz.i20.alridor.binding.AppBarContainerBinding;
import biz.i20.alridor.binding.ArchiveTextBinding;
import biz.i20.alridor.binding.ArrowRowBinding;
import biz.i20.alridor.binding.ArrowTextBinding;
import biz.i20.alridor.binding.ComponentStaticListItemBindingImpl;
import biz.i20.alridor.binding.ComponentNoteListItemBindingImpl;
import biz.i20.alridor.binding.ArticleBinding;
import biz.i20.alridor.binding.AskQuestionBinding;
import biz.i20.alridor.binding.AuthPhoneSmsBinding;
import biz.i20.alridor.binding.AuthorCommentBinding;
import biz.i20.alridor.binding.BannerButtonBinding;
import biz.i20.alridor.binding.ComponentProgramEntityMenuItemBindingImpl;
import biz.i20.alridor.binding.ComponentFireEventChooseBindingImpl;
import biz.i20.alridor.binding.CalendarDayItemBinding;
import biz.i20.alridor.binding.ComponentCalendarHeaderBindingImpl;
import biz.i20.alridor.binding.CancelScheduleBinding;
import biz.i20.alridor.binding.ComponentAssetSlideBindingImpl;
import biz.i20.alridor.binding.ComponentGalleryListItemBinding;
import biz.i20.alridor.binding.FilterBlockImageBrickBindingImpl;
import biz.i20.alridor.binding.FilterBlockTextBrickBindingImpl;
import biz.i20.alridor.binding.CardItemBindingImpl;
import biz.i20.alridor.binding.CheckBinding;
import biz.i20.alridor.binding.CheckBoxBinding;
import biz.i20.alridor.binding.PartialEducationCheckboxBindingImpl;
import biz.i20.alridor.binding.ViewGroupPickerItemBindingImpl;
import biz.i20.alridor.binding.CheckableInputBindingImpl;
import biz.i20.alridor.binding.CheckedTextBinding;
import biz.i20.alridor.binding.CheckedTextItemBinding;
import biz.i20.alridor.binding.CheckerBindingImpl;
import biz.i20.alridor.binding.ChannelImageMessageIncBinding;
import biz.i20.alridor.binding.ChannelItemBinding;
import biz.i20.alridor.binding.ChannelItemBindingImpl;
import biz.i20.alridor.binding.ChannelMessageBinding;
import biz.i20.alridor.binding.ChannelTextAttachmentsBinding;
import biz.i20.alridor.binding.ChoicesBinding;
import biz.i20.alridor.binding.CircleBadgeBinding;
import biz.i20.alridor.binding.ClickableIconBinding;
import biz.i20.alridor.binding.ClickableTextBinding;
import biz.i20.alridor.binding.CodeInputBinding;
import biz.i20.alridor.binding.ComponentAccessBinding;
import biz.i20.alridor.binding.ComponentAuthBinding;
import biz.i20.alridor.binding.ComponentChannelCreateBindingImpl;
import biz.i20.alridor.binding.ComponentEventWorkshopScheduleLineBinding;
import biz.i20.alridor.binding.ComponentGalleryBinding;
import biz.i20.alridor.binding.ComponentListSectionBinding;
import biz.i20.alridor.binding.ComponentPlaceEntitySectionInformationPhoneBinding;
import biz.i20.alridor.binding.ComponentSettingsBinding;
import biz.i20.alridor.binding.ComponentTopBarBinding;
import biz.i20.alridor.binding.CommentFooterBinding;
import biz.i20.alridor.binding.CommentInputBinding;
import biz.i20.alridor.binding.CommentItemBinding;
import biz.i20.alridor.binding.CompanyItemBinding;
import biz.i20.alridor.binding.ConfirmDialogBinding;
import biz.i20.alridor.binding.ContactFormBindingImpl;
import biz.i20.alridor.binding.ContactListItemBinding;
import biz.i20.alridor.binding.ContestTimeBinding;
import biz.i20.alridor.binding.ContestTitleBinding;
import biz.i20.alridor.binding.CreateMeetingBinding;
import biz.i20.alridor.binding.DateTimeBindingImpl;
import biz.i20.alridor.binding.DatePagerItemBinding;
import biz.i20.alridor.binding.DaysThemeBindingImpl;
import biz.i20.alridor.binding.DeveloperInfoBinding;
import biz.i20.alridor.binding.DetailScreenBinding;
import biz.i20.alridor.binding.DialogBinding;
import biz.i20.alridor.binding.DialogButtonsBinding;
import biz.i20.alridor.binding.DialogItemBinding;
import biz.i20.alridor.binding.DividerRowBinding;
import biz.i20.alridor.binding.DrawerMenuBinding;
import biz.i20.alridor.binding.EditDescriptionBinding;
import biz.i20.alridor.binding.EmptyMessageBinding;
import biz.i20.alridor.binding.ItemEmptyConspectsInStreamBindingImpl;
import biz.i20.alridor.binding.EmptyStateBinding;
import biz.i20.alridor.binding.ItemEmptyDataInfoBindingImpl;
import biz.i20.alridor.binding.EntityInfoBinding;
import biz.i20.alridor.binding.ItemProgramBindingImpl;
import biz.i20.alridor.binding.ItemCurrentEventBindingImpl;
import biz.i20.alridor.binding.ComponentEventListItemBinding;
import biz.i20.alridor.binding.EventComponentsBinding;
import biz.i20.alridor.binding.EventDateBinding;
import biz.i20.alridor.binding.PartialContestTimeBindingImpl;
import biz.i20.alridor.binding.EventItemBinding;
import biz.i20.alridor.binding.FavoriteBinding;
import biz.i20.alridor.binding.FavoriteEventBinding;
import biz.i20.alridor.binding.FeedItemBinding;
import biz.i20.alridor.binding.FillerDialogSelectRoomBinding;
import biz.i20.alridor.binding.FilterBlocksBinding;
import biz.i20.alridor.binding.FireDescriptionBinding;
import biz.i20.alridor.binding.FireEventBinding;
import biz.i20.alridor.binding.FireLikeButtonBindingImpl;
import biz.i20.alridor.binding.FireOnAirBinding;
import biz.i20.alridor.binding.FlagFrameBinding;
import biz.i20.alridor.binding.FlexBinding;
import biz.i20.alridor.binding.ComponentQuizBindingImpl;
import biz.i20.alridor.binding.FrameTextBinding;
import biz.i20.alridor.binding.GridBinding;
import biz.i20.alridor.binding.HashTagsBinding;
import biz.i20.alridor.binding.PartialContestHeaderBindingImpl;
import biz.i20.alridor.binding.HeaderItemBinding;
import biz.i20.alridor.binding.IconCardBinding;
import biz.i20.alridor.binding.IconNameBinding;
import biz.i20.alridor.binding.IconTextBinding;
import biz.i20.alridor.binding.ViewAddVideoSetBindingImpl;
import biz.i20.alridor.binding.IconTitleBinding;
import biz.i20.alridor.binding.ComponentPhotoListItemBindingImpl;
import biz.i20.alridor.binding.ImageClickBinding;
import biz.i20.alridor.binding.ItemAdBinding;
import biz.i20.alridor.binding.PartialAttachedImages5BindingImpl;
import biz.i20.alridor.binding.PartialAttachedImages3BindingImpl;
import biz.i20.alridor.binding.ImageItemBinding;
import biz.i20.alridor.binding.PartialPollResultImageBindingImpl;
import biz.i20.alridor.binding.ImageOnlyBindingImpl;
import biz.i20.alridor.binding.ImageOverlayBinding;
import biz.i20.alridor.binding.ImagePagerBinding;
import biz.i20.alridor.binding.ImageStripBinding;
import biz.i20.alridor.binding.PartialAttachedImages1BindingImpl;
import biz.i20.alridor.binding.PartialAttachedImages2BindingImpl;
import biz.i20.alridor.binding.ViewVideoSetItemBindingImpl;
import biz.i20.alridor.binding.IndoorMapBinding;
import biz.i20.alridor.binding.InputFieldBinding;
import biz.i20.alridor.binding.ItemAccessTransactionBinding;
import biz.i20.alridor.binding.ItemZalveroEventDividerBinding;
import biz.i20.alridor.binding.ItemChannelBinding;
import biz.i20.alridor.binding.ItemHeaderBinding;
import biz.i20.alridor.binding.ItemInstanceBinding;
import biz.i20.alridor.binding.ItemRatingBinding;
import biz.i20.alridor.binding.ItemSubscribeBinding;
import biz.i20.alridor.binding.ItemSynopsisWithoutPreviewBinding;
import biz.i20.alridor.binding.ViewAccessListItemBindingImpl;
import biz.i20.alridor.binding.ComponentSynopsisCreateBindingImpl;
import biz.i20.alridor.binding.LikeBinding;
import biz.i20.alridor.binding.LikesCounterBinding;
import biz.i20.alridor.binding.LineListBindingImpl;
import biz.i20.alridor.binding.ListBinding;
import biz.i20.alridor.binding.ListBindingImpl;
import biz.i20.alridor.binding.ListItemContainerBinding;
import biz.i20.alridor.binding.ListProgressBinding;
import biz.i20.alridor.binding.ListSeekBarBinding;
import biz.i20.alridor.binding.LoaderBinding;
import biz.i20.alridor.binding.LoadingIndicatorBinding;
import biz.i20.alridor.binding.LoginFormBinding;
import biz.i20.alridor.binding.ComponentFireAuthBindingImpl;
import biz.i20.alridor.binding.MainScreenBinding;
import biz.i20.alridor.binding.MapFabBinding;
import biz.i20.alridor.binding.MeetingItemBinding;
import biz.i20.alridor.binding.MenuItemBinding;
import biz.i20.alridor.binding.MessageCardBinding;
import biz.i20.alridor.binding.MessageItemBinding;
import biz.i20.alridor.binding.MultipleChoiceBinding;
import biz.i20.alridor.binding.MyProfileAvatarBinding;
import biz.i20.alridor.binding.MyProfileBinding;
import biz.i20.alridor.binding.MyProfileEducationBinding;
import biz.i20.alridor.binding.NoConnectBinding;
import biz.i20.alridor.binding.ItemErrorEmptyBindingImpl;
import biz.i20.alridor.binding.ItemConnectionErrorBindingImpl;
import biz.i20.alridor.binding.NoteEditBinding;
import biz.i20.alridor.binding.NoteViewBinding;
import biz.i20.alridor.binding.OpeningHoursBinding;
import biz.i20.alridor.binding.OptionBarBinding;
import biz.i20.alridor.binding.OptionsListBinding;
import biz.i20.alridor.binding.PageBinding;
import biz.i20.alridor.binding.PagerControlsBinding;
import biz.i20.alridor.binding.PartialAccessSettingBinding;
import biz.i20.alridor.binding.PartialComponentFireDescriptionBinding;
import biz.i20.alridor.binding.PartialComponentMeetingDateTimeFieldBinding;
import biz.i20.alridor.binding.PartialDateIntervalSelectBinding;
import biz.i20.alridor.binding.PartialDescriptionExpandableBinding;
import biz.i20.alridor.binding.PartialDividerBinding;
import biz.i20.alridor.binding.PartialFooterTabBinding;
import biz.i20.alridor.binding.PartialGroupHeaderBinding;
import biz.i20.alridor.binding.PartialImageBinding;
import biz.i20.alridor.binding.PartialMeetingActionsBindingImpl;
import biz.i20.alridor.binding.PartialOptionsBinding;
import biz.i20.alridor.binding.PartialPlaceEntityHeaderBindingImpl;
import biz.i20.alridor.binding.PartialPlacePickerBindingImpl;
import biz.i20.alridor.binding.PartialPollResultStarsBindingImpl;
import biz.i20.alridor.binding.PartialTextGapBinding;
import biz.i20.alridor.binding.PartialUserGroupPickerBinding;
import biz.i20.alridor.binding.PartnerAuthBinding;
import biz.i20.alridor.binding.PersonCardBinding;
import biz.i20.alridor.binding.PhoneAuthBinding;
import biz.i20.alridor.binding.PhoneCodeBinding;
import biz.i20.alridor.binding.ItemMyProfilePhoneBindingImpl;
import biz.i20.alridor.binding.PhotoSliderBindingImpl;
import biz.i20.alridor.binding.PhotoSliderPhotoSlideBinding;
import biz.i20.alridor.binding.PlaceholderBinding;
import biz.i20.alridor.binding.PlaceItemBinding;
import biz.i20.alridor.binding.ComponentSynopsisShowInfoBindingImpl;
import biz.i20.alridor.binding.PointsItemBinding;
import biz.i20.alridor.binding.PollQuizBinding;
import biz.i20.alridor.binding.PollsBinding;
import biz.i20.alridor.binding.PostDetailsBinding;
import biz.i20.alridor.binding.PostFullBindingImpl;
import biz.i20.alridor.binding.PostItemBinding;
import biz.i20.alridor.binding.PresentationItemBinding;
import biz.i20.alridor.binding.PreviewItemBinding;
import biz.i20.alridor.binding.ProductCardBinding;
import biz.i20.alridor.binding.ProfileActionsBinding;
import biz.i20.alridor.binding.ComponentProfileNewBindingImpl;
import biz.i20.alridor.binding.ProfileCardBinding;
import biz.i20.alridor.binding.ProfileEditTextBinding;
import biz.i20.alridor.binding.FireAchievementFragmentBindingImpl;
import biz.i20.alridor.binding.ProfileItemBinding;
import biz.i20.alridor.binding.ProfileMenuBinding;
import biz.i20.alridor.binding.ProfilePreviewBinding;
import biz.i20.alridor.binding.ProgressBinding;
import biz.i20.alridor.binding.ItemFullscreenProgressBindingImpl;
import biz.i20.alridor.binding.ItemProgressSimpleBindingImpl;
import biz.i20.alridor.binding.ProgressCardBinding;
import biz.i20.alridor.binding.ProgressImageBinding;
import biz.i20.alridor.binding.PushWorkshopAddresseeBinding;
import biz.i20.alridor.binding.QrCodeBinding;
import biz.i20.alridor.binding.ItemMyProfileQrCodeBindingImpl;
import biz.i20.alridor.binding.QrScannerBinding;
import biz.i20.alridor.binding.QuestionBinding;
import biz.i20.alridor.binding.ComponentAuthNgRegisterPartBindingImpl;
import biz.i20.alridor.binding.RadioArrowItemBinding;
import biz.i20.alridor.binding.RadioItemBinding;
import biz.i20.alridor.binding.RangeBarBinding;
import biz.i20.alridor.binding.RatingItemBinding;
import biz.i20.alridor.binding.RecyclerBinding;
import biz.i20.alridor.binding.ItemAdvertizingBindingImpl;
import biz.i20.alridor.binding.ViewVideoSetListBindingImpl;
import biz.i20.alridor.binding.RecyclerRefreshBinding;
import biz.i20.alridor.binding.RegisterFormBinding;
import biz.i20.alridor.binding.RegistrationBindingImpl;
import biz.i20.alridor.binding.RegistrationCardBinding;
import biz.i20.alridor.binding.RegistrationFormBinding;
import biz.i20.alridor.binding.RegistrationFragmentBinding;
import biz.i20.alridor.binding.RolePickerBinding;
import biz.i20.alridor.binding.RouteStopBinding;
import biz.i20.alridor.binding.SaasDialogWrapWrapBinding;
import biz.i20.alridor.binding.SaasEventListBinding;
import biz.i20.alridor.binding.SaasMultipleChoiceBinding;
import biz.i20.alridor.binding.SaasSingleChoiceRbItemBinding;
import biz.i20.alridor.binding.ScoreCardBinding;
import biz.i20.alridor.binding.ScrollContentBinding;
import biz.i20.alridor.binding.SearchBarBinding;
import biz.i20.alridor.binding.ComponentSaasEventListSearchBarBindingImpl;
import biz.i20.alridor.binding.ComponentSearchSynopsesBindingImpl;
import biz.i20.alridor.binding.SearchFieldBinding;
import biz.i20.alridor.binding.SearchFragmentBinding;
import biz.i20.alridor.binding.ComponentProfileNewInfoBindingImpl;
import biz.i20.alridor.binding.SendNowSwitchBinding;
import biz.i20.alridor.binding.SettingRowBinding;
import biz.i20.alridor.binding.SettingsRowBinding;
import biz.i20.alridor.binding.PartialGeneralOptionBindingImpl;
import biz.i20.alridor.binding.SingleImageBinding;
import biz.i20.alridor.binding.SaasSimpleTextBindingImpl;
import biz.i20.alridor.binding.SliderBinding;
import biz.i20.alridor.binding.SliderCounterBinding;
import biz.i20.alridor.binding.SpacerBinding;
import biz.i20.alridor.binding.PartialInputSpinnerBindingImpl;
import biz.i20.alridor.binding.StatusTextBinding;
import biz.i20.alridor.binding.ViewStreamListItemBindingImpl;
import biz.i20.alridor.binding.StreamsBinding;
import biz.i20.alridor.binding.SwitchBinding;
import biz.i20.alridor.binding.SwitchOptionBinding;
import biz.i20.alridor.binding.SwitcherOptionsBindingImpl;
import biz.i20.alridor.binding.TabbedOptionsBinding;
import biz.i20.alridor.binding.TabbedPagerBinding;
import biz.i20.alridor.binding.TabsBinding;
import biz.i20.alridor.binding.NavigationControllerBottomTabBindingImpl;
import biz.i20.alridor.binding.TagBinding;
import biz.i20.alridor.binding.PartialDebugTextInputBindingImpl;
import biz.i20.alridor.binding.TextItemBinding;
import biz.i20.alridor.binding.TimeCounterBinding;
import biz.i20.alridor.binding.ComponentTimeCounterVmFooterBindingImpl;
import biz.i20.alridor.binding.ComponentTimeCounterVmFullScreenBindingImpl;
import biz.i20.alridor.binding.TimeDividerBinding;
import biz.i20.alridor.binding.TimeUnitBinding;
import biz.i20.alridor.binding.ComponentSectionHeaderBindingImpl;
import biz.i20.alridor.binding.TitleContentBinding;
import biz.i20.alridor.binding.TitleItemBinding;
import biz.i20.alridor.binding.UserEducationListBinding;
import biz.i20.alridor.binding.UserItemBinding;
import biz.i20.alridor.binding.ComponentGroupListItemInBindingImpl;
import biz.i20.alridor.binding.UserPointAddBinding;
import biz.i20.alridor.binding.UserPointSearchBinding;
import biz.i20.alridor.binding.ValueTextBinding;
import biz.i20.alridor.binding.VerifiedBadgeBinding;
import biz.i20.alridor.binding.ViewChooseStreamDialogBinding;
import biz.i20.alridor.binding.ViewHashTagBinding;
import biz.i20.alridor.binding.ViewPagerBinding;
import biz.i20.alridor.binding.ViewUserRelTypePickerWrapBinding;
import biz.i20.alridor.binding.VisibilityFrameBindingImpl;
import biz.i20.alridor.binding.VideoControlsBinding;
import biz.i20.alridor.binding.PhotoSliderVideoSlideBindingImpl;
import biz.i20.alridor.binding.ComponentFragmentPlaybackBindingImpl;
import biz.i20.alridor.binding.VocabularyGridBinding;
import biz.i20.alridor.binding.VoteBinding;
import biz.i20.alridor.binding.VoteMessageBinding;
import biz.i20.alridor.binding.VotedCardBinding;
import biz.i20.alridor.binding.WebAuthBinding;
import biz.i20.alridor.binding.WebViewBindingImpl;
import biz.i20.alridor.binding.WebsiteBinding;
import biz.i20.alridor.binding.WeekDayItemBinding;
import biz.i20.alridor.binding.WorkshopBindingImpl;
import biz.i20.alridor.binding.ComponentChannelWorkshopBindingImpl;
import biz.i20.alridor.binding.WorkshopFormBinding;
import biz.i20.alridor.binding.WorkshopOptionsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, and every public method here is a lookup
 * against one of three static tables. Instances therefore hold no state of their own, and any
 * number of them give the same answers. The index table is filled when this class is initialized.
 * The tag table and the name table sit in nested holder classes and are built only when one of
 * their methods first touches them.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Keys are LayoutIds values and values are the dense indexes 1 to 318 that the factory switches
   * use. SparseIntArray.get returns 0 for a missing key, and no index here is 0, so getDataBinder
   * can test for a value above 0 to tell a known layout from an unknown one. The 318 passed in is
   * the initial capacity and equals the number of puts below, so filling the table needs no
   * growth.
   */
  private static final SparseIntArray idToLayoutIndex = new SparseIntArray(318);

  static {
    // Indexes follow the order of these puts, starting at 1. An index fixes which createBindings
    // method and which case build the binding, so a new layout needs an index here, a case in the
    // block its index divides into, and a tag entry in LayoutTagHolder. SparseIntArray keeps its
    // keys sorted, so put order affects only the index given, not lookups. If two LayoutIds fields
    // held the same value, only the later put's index would survive.
    idToLayoutIndex.put(LayoutIds.activity_test, 1);
    // Index 2. Like index 1, it reaches createBindings1To50 because (2 - 1) / 50 is 0.
    idToLayoutIndex.put(LayoutIds.bottom_popup_title, 2);
    idToLayoutIndex.put(LayoutIds.zalvero_alert_dialog, 3);
    idToLayoutIndex.put(LayoutIds.zalvero_calendar_day, 4);
    idToLayoutIndex.put(LayoutIds.zalvero_calendar_view, 5);
    idToLayoutIndex.put(LayoutIds.channel_date_header_layout, 6);
    idToLayoutIndex.put(LayoutIds.channel_feed_item, 7);
    idToLayoutIndex.put(LayoutIds.channel_feed_item_controls, 8);
    idToLayoutIndex.put(LayoutIds.channel_image_message_inc, 9);
    idToLayoutIndex.put(LayoutIds.channel_image_message_out, 10);
    idToLayoutIndex.put(LayoutIds.channel_text_message_inc, 11);
    idToLayoutIndex.put(LayoutIds.channel_text_message_out, 12);
    // channel_text_partial receives index 13, and case 13 accepts only
    // "layout/channel_text_partial_0" for it.
    idToLayoutIndex.put(LayoutIds.channel_text_partial, 13);
    idToLayoutIndex.put(LayoutIds.component_access_check, 14);
    idToLayoutIndex.put(LayoutIds.component_access_check_dialog_user, 15);
    idToLayoutIndex.put(LayoutIds.component_access_section, 16);
    idToLayoutIndex.put(LayoutIds.component_access_settings, 17);
    idToLayoutIndex.put(LayoutIds.component_accesses, 18);
    idToLayoutIndex.put(LayoutIds.component_ask_question, 19);
    idToLayoutIndex.put(LayoutIds.component_ask_question_addressee, 20);
    idToLayoutIndex.put(LayoutIds.component_asset_slide, 21);
    idToLayoutIndex.put(LayoutIds.component_auth, 22);
    idToLayoutIndex.put(LayoutIds.component_auth_email, 23);
    idToLayoutIndex.put(LayoutIds.component_auth_magic_link, 24);
    idToLayoutIndex.put(LayoutIds.component_auth_ng_ostrov, 25);
    idToLayoutIndex.put(LayoutIds.component_auth_ng_register_part, 26);
    idToLayoutIndex.put(LayoutIds.component_auth_ng_spbilf, 27);
    idToLayoutIndex.put(LayoutIds.component_auth_phone_sms, 28);
    idToLayoutIndex.put(LayoutIds.component_auth_phone_sms_1, 29);
    idToLayoutIndex.put(LayoutIds.component_auth_phone_sms_2, 30);
    idToLayoutIndex.put(LayoutIds.component_broadcast_live, 31);
    idToLayoutIndex.put(LayoutIds.component_calendar, 32);
    idToLayoutIndex.put(LayoutIds.component_calendar_header, 33);
    // Each index counts positions in this list and ignores the layout's name:
    // component_zalvero_auth_registration_dialog sits between component_calendar_header and
    // component_channel_create, so it receives index 34.
    idToLayoutIndex.put(LayoutIds.component_zalvero_auth_registration_dialog, 34);
    idToLayoutIndex.put(LayoutIds.component_channel_create, 35);
    idToLayoutIndex.put(LayoutIds.component_channel_input_attach, 36);
    idToLayoutIndex.put(LayoutIds.component_channel_list_item, 37);
    idToLayoutIndex.put(LayoutIds.component_channel_workshop, 38);
    idToLayoutIndex.put(LayoutIds.component_channel_workshop_avatar_view, 39);
    idToLayoutIndex.put(LayoutIds.component_channel_workshop_section_access, 40);
    idToLayoutIndex.put(LayoutIds.component_channel_workshop_section_access_item, 41);
    idToLayoutIndex.put(LayoutIds.component_channel_workshop_section_archive, 42);
    idToLayoutIndex.put(LayoutIds.component_channel_workshop_section_primary, 43);
    idToLayoutIndex.put(LayoutIds.component_channel_workshop_section_secondary, 44);
    idToLayoutIndex.put(LayoutIds.component_comment, 45);
    idToLayoutIndex.put(LayoutIds.component_comment_target_news, 46);
    idToLayoutIndex.put(LayoutIds.component_comment_target_post, 47);
    idToLayoutIndex.put(LayoutIds.component_comments, 48);
    idToLayoutIndex.put(LayoutIds.component_comments_controls, 49);
    // Index 50 is the last one handled by createBindings1To50, since (50 - 1) / 50 is 0.
    idToLayoutIndex.put(LayoutIds.component_company_carousel, 50);
    // Index 51 opens the second block, because (51 - 1) / 50 = 1 sends it to
    // createBindings51To100.
    idToLayoutIndex.put(LayoutIds.component_company_list_grid_item, 51);
    idToLayoutIndex.put(LayoutIds.component_company_list_item_small, 52);
    idToLayoutIndex.put(LayoutIds.component_contest_list_item, 53);
    idToLayoutIndex.put(LayoutIds.component_contest_registration, 54);
    idToLayoutIndex.put(LayoutIds.component_contest_unregister_dialog, 55);
    idToLayoutIndex.put(LayoutIds.component_create_news, 56);
    idToLayoutIndex.put(LayoutIds.component_current_events_list_no_data, 57);
    idToLayoutIndex.put(LayoutIds.component_date_tabs, 58);
    idToLayoutIndex.put(LayoutIds.component_default_list_item, 59);
    idToLayoutIndex.put(LayoutIds.component_dossier, 60);
    idToLayoutIndex.put(LayoutIds.component_editorial_synopsis_show_info, 61);
    // component_event_list_item receives only index 62, yet case 62 accepts two tag strings for it
    // and builds a different class for each.
    idToLayoutIndex.put(LayoutIds.component_event_list_item, 62);
    idToLayoutIndex.put(LayoutIds.component_event_workshop, 63);
    idToLayoutIndex.put(LayoutIds.component_event_workshop_place_item, 64);
    idToLayoutIndex.put(LayoutIds.component_event_workshop_schedule_date, 65);
    idToLayoutIndex.put(LayoutIds.component_event_workshop_schedule_line, 66);
    idToLayoutIndex.put(LayoutIds.component_event_workshop_schedule_line_closeble, 67);
    idToLayoutIndex.put(LayoutIds.component_event_workshop_select_option, 68);
    idToLayoutIndex.put(LayoutIds.component_exhibit_slider_item, 69);
    idToLayoutIndex.put(LayoutIds.component_filter_block, 70);
    idToLayoutIndex.put(LayoutIds.component_fire, 71);
    idToLayoutIndex.put(LayoutIds.component_fire_auth, 72);
    idToLayoutIndex.put(LayoutIds.component_fire_event_choose, 73);
    idToLayoutIndex.put(LayoutIds.component_fire_event_marks, 74);
    // Index 75. (75 - 1) / 50 = 1, so the second factory method handles it.
    idToLayoutIndex.put(LayoutIds.component_fire_next_event_choose, 75);
    idToLayoutIndex.put(LayoutIds.component_footer_wide_banner, 76);
    idToLayoutIndex.put(LayoutIds.component_fragment_playback, 77);
    idToLayoutIndex.put(LayoutIds.component_full_screen_banner, 78);
    idToLayoutIndex.put(LayoutIds.component_gallery, 79);
    idToLayoutIndex.put(LayoutIds.component_gallery_list_item, 80);
    idToLayoutIndex.put(LayoutIds.component_group_entity, 81);
    idToLayoutIndex.put(LayoutIds.component_group_list_item, 82);
    idToLayoutIndex.put(LayoutIds.component_group_list_item_in, 83);
    idToLayoutIndex.put(LayoutIds.component_indoor, 84);
    idToLayoutIndex.put(LayoutIds.component_indoor_snippet, 85);
    idToLayoutIndex.put(LayoutIds.component_input_code, 86);
    idToLayoutIndex.put(LayoutIds.component_instance, 87);
    idToLayoutIndex.put(LayoutIds.component_instance_dates, 88);
    idToLayoutIndex.put(LayoutIds.component_instance_time_part, 89);
    idToLayoutIndex.put(LayoutIds.component_leader_list_item, 90);
    idToLayoutIndex.put(LayoutIds.component_list_qr_code, 91);
    idToLayoutIndex.put(LayoutIds.component_list_section, 92);
    idToLayoutIndex.put(LayoutIds.component_list_user_education, 93);
    idToLayoutIndex.put(LayoutIds.component_meeting_create, 94);
    idToLayoutIndex.put(LayoutIds.component_meeting_list_item, 95);
    idToLayoutIndex.put(LayoutIds.component_menu_image, 96);
    idToLayoutIndex.put(LayoutIds.component_menu_list_separate_screen_item, 97);
    idToLayoutIndex.put(LayoutIds.component_nearest_event_list_item, 98);
    idToLayoutIndex.put(LayoutIds.component_note_edit_entity, 99);
    // Index 100 still divides to 1: (100 - 1) / 50 = 1, the last index of the second block.
    idToLayoutIndex.put(LayoutIds.component_note_list_item, 100);
    // Index 101 moves to the third block, since (101 - 1) / 50 = 2 selects createBindings101To150.
    idToLayoutIndex.put(LayoutIds.component_note_view_entity, 101);
    idToLayoutIndex.put(LayoutIds.component_payment, 102);
    idToLayoutIndex.put(LayoutIds.component_photo_list_item, 103);
    idToLayoutIndex.put(LayoutIds.component_place_entity, 104);
    idToLayoutIndex.put(LayoutIds.component_place_entity_section_information_phone, 105);
    idToLayoutIndex.put(LayoutIds.component_place_short, 106);
    idToLayoutIndex.put(LayoutIds.component_place_structure, 107);
    idToLayoutIndex.put(LayoutIds.component_points_history, 108);
    idToLayoutIndex.put(LayoutIds.component_points_list_item, 109);
    idToLayoutIndex.put(LayoutIds.component_product_list_grid_item, 110);
    idToLayoutIndex.put(LayoutIds.component_profile_new, 111);
    idToLayoutIndex.put(LayoutIds.component_profile_new_info, 112);
    idToLayoutIndex.put(LayoutIds.component_profile_new_info_item, 113);
    idToLayoutIndex.put(LayoutIds.component_program_entity_menu_item, 114);
    idToLayoutIndex.put(LayoutIds.component_push_list_item, 115);
    idToLayoutIndex.put(LayoutIds.component_push_workshop, 116);
    idToLayoutIndex.put(LayoutIds.component_push_workshop_additional_option_channel, 117);
    idToLayoutIndex.put(LayoutIds.component_push_workshop_additional_option_date, 118);
    idToLayoutIndex.put(LayoutIds.component_push_workshop_addressee, 119);
    idToLayoutIndex.put(LayoutIds.component_push_workshop_addressee_option, 120);
    idToLayoutIndex.put(LayoutIds.component_question_entity, 121);
    idToLayoutIndex.put(LayoutIds.component_quiz, 122);
    idToLayoutIndex.put(LayoutIds.component_quiz_header, 123);
    idToLayoutIndex.put(LayoutIds.component_quiz_state_empty, 124);
    idToLayoutIndex.put(LayoutIds.component_quiz_state_result, 125);
    idToLayoutIndex.put(LayoutIds.component_quiz_state_vote, 126);
    // component_saas_event_list receives index 127, and case 127 builds SaasEventListBinding for
    // it.
    idToLayoutIndex.put(LayoutIds.component_saas_event_list, 127);
    idToLayoutIndex.put(LayoutIds.component_saas_event_list_search_bar, 128);
    idToLayoutIndex.put(LayoutIds.component_saas_instances, 129);
    idToLayoutIndex.put(LayoutIds.component_saas_menu_image, 130);
    idToLayoutIndex.put(LayoutIds.component_search_bar, 131);
    idToLayoutIndex.put(LayoutIds.component_search_by_hashtag, 132);
    idToLayoutIndex.put(LayoutIds.component_search_synopses, 133);
    idToLayoutIndex.put(LayoutIds.component_section_header, 134);
    idToLayoutIndex.put(LayoutIds.component_settings, 135);
    idToLayoutIndex.put(LayoutIds.component_slider, 136);
    idToLayoutIndex.put(LayoutIds.component_static_list_item, 137);
    idToLayoutIndex.put(LayoutIds.component_synergy_auth, 138);
    idToLayoutIndex.put(LayoutIds.component_synopsis_create, 139);
    idToLayoutIndex.put(LayoutIds.component_synopsis_edit, 140);
    idToLayoutIndex.put(LayoutIds.component_synopsis_list, 141);
    idToLayoutIndex.put(LayoutIds.component_synopsis_show_info, 142);
    idToLayoutIndex.put(LayoutIds.component_time_counter_plate, 143);
    idToLayoutIndex.put(LayoutIds.component_time_counter_vm_carousel, 144);
    idToLayoutIndex.put(LayoutIds.component_time_counter_vm_footer, 145);
    idToLayoutIndex.put(LayoutIds.component_time_counter_vm_full_screen, 146);
    idToLayoutIndex.put(LayoutIds.component_timeline, 147);
    idToLayoutIndex.put(LayoutIds.component_top_bar, 148);
    idToLayoutIndex.put(LayoutIds.component_user_contacts_list_item, 149);
    // Index 150, the last for createBindings101To150: (150 - 1) / 50 = 2.
    idToLayoutIndex.put(LayoutIds.component_user_point_add, 150);
    // Index 151 gives (151 - 1) / 50 = 3 and starts the fourth block.
    idToLayoutIndex.put(LayoutIds.component_user_point_search, 151);
    idToLayoutIndex.put(LayoutIds.component_user_point_search_by_qr, 152);
    idToLayoutIndex.put(LayoutIds.component_user_profile, 153);
    idToLayoutIndex.put(LayoutIds.component_video_list_item, 154);
    idToLayoutIndex.put(LayoutIds.component_video_set_list, 155);
    idToLayoutIndex.put(LayoutIds.component_votes_result_slider, 156);
    idToLayoutIndex.put(LayoutIds.container_ad, 157);
    idToLayoutIndex.put(LayoutIds.dialog_container, 158);
    idToLayoutIndex.put(LayoutIds.element_dialog_radio_button, 159);
    idToLayoutIndex.put(LayoutIds.expanding_search_view, 160);
    idToLayoutIndex.put(LayoutIds.filler_dialog_select_room, 161);
    idToLayoutIndex.put(LayoutIds.filler_rate_events, 162);
    idToLayoutIndex.put(LayoutIds.filler_send_question_to_expert, 163);
    idToLayoutIndex.put(LayoutIds.filter_block_horizontal_arrangement, 164);
    idToLayoutIndex.put(LayoutIds.filter_block_image_brick, 165);
    idToLayoutIndex.put(LayoutIds.filter_block_text_brick, 166);
    idToLayoutIndex.put(LayoutIds.fire_achievement_fragment, 167);
    idToLayoutIndex.put(LayoutIds.full_size_page, 168);
    idToLayoutIndex.put(LayoutIds.item_access_transaction, 169);
    idToLayoutIndex.put(LayoutIds.item_ad, 170);
    idToLayoutIndex.put(LayoutIds.item_advertizing, 171);
    idToLayoutIndex.put(LayoutIds.item_alphabetic_divider, 172);
    idToLayoutIndex.put(LayoutIds.item_bottom_menu, 173);
    idToLayoutIndex.put(LayoutIds.item_zalvero_event_divider, 174);
    idToLayoutIndex.put(LayoutIds.item_connection_error, 175);
    // item_contact receives index 176. That index is unrelated to the order of the imports at the
    // top of the file; only the order of these puts counts.
    idToLayoutIndex.put(LayoutIds.item_contact, 176);
    idToLayoutIndex.put(LayoutIds.item_current_event, 177);
    idToLayoutIndex.put(LayoutIds.item_dummy, 178);
    idToLayoutIndex.put(LayoutIds.item_editor_fragment, 179);
    idToLayoutIndex.put(LayoutIds.item_empty_conspects_in_stream, 180);
    idToLayoutIndex.put(LayoutIds.item_empty_data_info, 181);
    idToLayoutIndex.put(LayoutIds.item_error_connection_empty, 182);
    idToLayoutIndex.put(LayoutIds.item_error_empty, 183);
    idToLayoutIndex.put(LayoutIds.item_fullscreen_progress, 184);
    idToLayoutIndex.put(LayoutIds.item_hashtag, 185);
    idToLayoutIndex.put(LayoutIds.item_instance, 186);
    idToLayoutIndex.put(LayoutIds.item_instance_add_more, 187);
    idToLayoutIndex.put(LayoutIds.item_load_more, 188);
    idToLayoutIndex.put(LayoutIds.item_main_empty_data_info, 189);
    idToLayoutIndex.put(LayoutIds.item_media_box, 190);
    idToLayoutIndex.put(LayoutIds.item_my_profile, 191);
    idToLayoutIndex.put(LayoutIds.item_my_profile_add_new_education, 192);
    idToLayoutIndex.put(LayoutIds.item_my_profile_big, 193);
    idToLayoutIndex.put(LayoutIds.item_my_profile_check_your_data, 194);
    idToLayoutIndex.put(LayoutIds.item_my_profile_date, 195);
    idToLayoutIndex.put(LayoutIds.item_my_profile_editable_text, 196);
    idToLayoutIndex.put(LayoutIds.item_my_profile_phone, 197);
    idToLayoutIndex.put(LayoutIds.item_my_profile_qr_code, 198);
    idToLayoutIndex.put(LayoutIds.item_my_profile_roles_list, 199);
    // Index 200 closes the fourth block, because (200 - 1) / 50 = 3.
    idToLayoutIndex.put(LayoutIds.item_my_profile_user_education, 200);
    // Index 201 gives (201 - 1) / 50 = 4, the createBindings201To250 block.
    idToLayoutIndex.put(LayoutIds.item_place, 201);
    idToLayoutIndex.put(LayoutIds.item_program, 202);
    idToLayoutIndex.put(LayoutIds.item_progress, 203);
    idToLayoutIndex.put(LayoutIds.item_progress_simple, 204);
    idToLayoutIndex.put(LayoutIds.item_stream, 205);
    idToLayoutIndex.put(LayoutIds.item_subtitle, 206);
    idToLayoutIndex.put(LayoutIds.item_synopsis, 207);
    idToLayoutIndex.put(LayoutIds.item_synopsis_info, 208);
    idToLayoutIndex.put(LayoutIds.item_synopsis_on_editor_fragment, 209);
    idToLayoutIndex.put(LayoutIds.item_synopsis_without_preview, 210);
    idToLayoutIndex.put(LayoutIds.item_title, 211);
    idToLayoutIndex.put(LayoutIds.item_vote_component, 212);
    idToLayoutIndex.put(LayoutIds.item_wide_banner, 213);
    idToLayoutIndex.put(LayoutIds.navigation_controller_bottom_tab, 214);
    idToLayoutIndex.put(LayoutIds.navigation_controller_drawer, 215);
    idToLayoutIndex.put(LayoutIds.option_item, 216);
    idToLayoutIndex.put(LayoutIds.partial_access_setting_radio, 217);
    // The five partial_attached_images layouts take the consecutive indexes 218 to 222, so all
    // five fall in the same factory block.
    idToLayoutIndex.put(LayoutIds.partial_attached_images_1, 218);
    idToLayoutIndex.put(LayoutIds.partial_attached_images_2, 219);
    idToLayoutIndex.put(LayoutIds.partial_attached_images_3, 220);
    idToLayoutIndex.put(LayoutIds.partial_attached_images_4, 221);
    idToLayoutIndex.put(LayoutIds.partial_attached_images_5, 222);
    idToLayoutIndex.put(LayoutIds.partial_component_fire_description, 223);
    idToLayoutIndex.put(LayoutIds.partial_component_meeting_date_time_field, 224);
    idToLayoutIndex.put(LayoutIds.partial_component_meeting_participant_item, 225);
    idToLayoutIndex.put(LayoutIds.partial_component_place_week_day, 226);
    idToLayoutIndex.put(LayoutIds.partial_contest_header, 227);
    idToLayoutIndex.put(LayoutIds.partial_contest_time, 228);
    idToLayoutIndex.put(LayoutIds.partial_date_interval_select, 229);
    idToLayoutIndex.put(LayoutIds.partial_date_pager_tab, 230);
    idToLayoutIndex.put(LayoutIds.partial_date_schedule_picker, 231);
    idToLayoutIndex.put(LayoutIds.partial_date_time_interval, 232);
    idToLayoutIndex.put(LayoutIds.partial_debug_button, 233);
    idToLayoutIndex.put(LayoutIds.partial_debug_switch, 234);
    idToLayoutIndex.put(LayoutIds.partial_debug_text_input, 235);
    idToLayoutIndex.put(LayoutIds.partial_description_expandable, 236);
    idToLayoutIndex.put(LayoutIds.partial_divider, 237);
    idToLayoutIndex.put(LayoutIds.partial_education_btn, 238);
    idToLayoutIndex.put(LayoutIds.partial_education_checkbox, 239);
    idToLayoutIndex.put(LayoutIds.partial_favorite, 240);
    idToLayoutIndex.put(LayoutIds.partial_fire_on_air, 241);
    idToLayoutIndex.put(LayoutIds.partial_footer_tab, 242);
    idToLayoutIndex.put(LayoutIds.partial_general_option, 243);
    idToLayoutIndex.put(LayoutIds.partial_general_option2, 244);
    idToLayoutIndex.put(LayoutIds.partial_general_option3, 245);
    idToLayoutIndex.put(LayoutIds.partial_geo_map_mini2, 246);
    idToLayoutIndex.put(LayoutIds.partial_grid_menu, 247);
    idToLayoutIndex.put(LayoutIds.partial_grid_span_2, 248);
    idToLayoutIndex.put(LayoutIds.partial_group_header, 249);
    // Index 250 is the last of the fifth block: (250 - 1) / 50 = 4.
    idToLayoutIndex.put(LayoutIds.partial_image, 250);
    // Index 251 gives 250 / 50 = 5 and is handled by createBindings251To300.
    idToLayoutIndex.put(LayoutIds.partial_image_slider, 251);
    idToLayoutIndex.put(LayoutIds.partial_input_spinner, 252);
    idToLayoutIndex.put(LayoutIds.partial_likes_counter, 253);
    idToLayoutIndex.put(LayoutIds.partial_locality_header, 254);
    idToLayoutIndex.put(LayoutIds.partial_meeting_actions, 255);
    idToLayoutIndex.put(LayoutIds.partial_my_profile_text_field, 256);
    idToLayoutIndex.put(LayoutIds.partial_news_attach, 257);
    idToLayoutIndex.put(LayoutIds.partial_opening_hours, 258);
    idToLayoutIndex.put(LayoutIds.partial_options, 259);
    idToLayoutIndex.put(LayoutIds.partial_participant_list, 260);
    idToLayoutIndex.put(LayoutIds.partial_place_address, 261);
    idToLayoutIndex.put(LayoutIds.partial_place_entity_header, 262);
    idToLayoutIndex.put(LayoutIds.partial_place_picker, 263);
    idToLayoutIndex.put(LayoutIds.partial_poll_checkbox_text, 264);
    idToLayoutIndex.put(LayoutIds.partial_poll_container, 265);
    idToLayoutIndex.put(LayoutIds.partial_poll_image, 266);
    idToLayoutIndex.put(LayoutIds.partial_poll_result_image, 267);
    idToLayoutIndex.put(LayoutIds.partial_poll_result_stars, 268);
    idToLayoutIndex.put(LayoutIds.partial_poll_result_text, 269);
    idToLayoutIndex.put(LayoutIds.partial_poll_stars, 270);
    idToLayoutIndex.put(LayoutIds.partial_poll_write_in, 271);
    idToLayoutIndex.put(LayoutIds.partial_progress, 272);
    idToLayoutIndex.put(LayoutIds.partial_progress_bar_cover_zalvero, 273);
    idToLayoutIndex.put(LayoutIds.partial_synergy_auth_field, 274);
    idToLayoutIndex.put(LayoutIds.partial_text_gap, 275);
    idToLayoutIndex.put(LayoutIds.partial_user_group_picker, 276);
    idToLayoutIndex.put(LayoutIds.partial_website_link, 277);
    idToLayoutIndex.put(LayoutIds.partial_workshop_buttons, 278);
    // photo_slider and its four sub-layouts take indexes 279 to 283, each with its own case and
    // binding class.
    idToLayoutIndex.put(LayoutIds.photo_slider, 279);
    idToLayoutIndex.put(LayoutIds.photo_slider_bottom_controls, 280);
    idToLayoutIndex.put(LayoutIds.photo_slider_photo_slide, 281);
    idToLayoutIndex.put(LayoutIds.photo_slider_top_controls, 282);
    idToLayoutIndex.put(LayoutIds.photo_slider_video_slide, 283);
    idToLayoutIndex.put(LayoutIds.playback_control_view, 284);
    idToLayoutIndex.put(LayoutIds.popup_divider, 285);
    idToLayoutIndex.put(LayoutIds.post_full_presentation, 286);
    idToLayoutIndex.put(LayoutIds.saas_dialog_wrap_match, 287);
    idToLayoutIndex.put(LayoutIds.saas_dialog_wrap_wrap, 288);
    idToLayoutIndex.put(LayoutIds.saas_multiple_choice, 289);
    idToLayoutIndex.put(LayoutIds.saas_multiple_choice_checkbox_item, 290);
    idToLayoutIndex.put(LayoutIds.saas_multiple_choice_select, 291);
    idToLayoutIndex.put(LayoutIds.saas_simple_text, 292);
    idToLayoutIndex.put(LayoutIds.saas_single_choice, 293);
    idToLayoutIndex.put(LayoutIds.saas_single_choice_rb_item, 294);
    idToLayoutIndex.put(LayoutIds.user_verified_badge, 295);
    idToLayoutIndex.put(LayoutIds.view_access_list_item, 296);
    idToLayoutIndex.put(LayoutIds.view_act_scenes, 297);
    idToLayoutIndex.put(LayoutIds.view_add_video_set, 298);
    idToLayoutIndex.put(LayoutIds.view_add_video_set_mini, 299);
    // Index 300 gives (300 - 1) / 50 = 5, the last index of the sixth block.
    idToLayoutIndex.put(LayoutIds.view_alert, 300);
    // Index 301 gives 300 / 50 = 6 and starts the final block, which ends at 318 rather than 350.
    idToLayoutIndex.put(LayoutIds.view_banner_window, 301);
    idToLayoutIndex.put(LayoutIds.view_choose_stream_dialog, 302);
    idToLayoutIndex.put(LayoutIds.view_current_events, 303);
    idToLayoutIndex.put(LayoutIds.view_fire_content, 304);
    idToLayoutIndex.put(LayoutIds.view_full_size_image_viewer, 305);
    idToLayoutIndex.put(LayoutIds.view_group_picker_item, 306);
    idToLayoutIndex.put(LayoutIds.view_hash_tag, 307);
    idToLayoutIndex.put(LayoutIds.view_hash_tag_dialog, 308);
    idToLayoutIndex.put(LayoutIds.view_pick_access, 309);
    idToLayoutIndex.put(LayoutIds.view_role_picker, 310);
    idToLayoutIndex.put(LayoutIds.view_role_picker_all_roles_controller, 311);
    idToLayoutIndex.put(LayoutIds.view_stream_list_item, 312);
    idToLayoutIndex.put(LayoutIds.view_university2035_auth, 313);
    idToLayoutIndex.put(LayoutIds.view_user_picker_item, 314);
    idToLayoutIndex.put(LayoutIds.view_user_rel_type_picker_wrap, 315);
    idToLayoutIndex.put(LayoutIds.view_video_set_item, 316);
    idToLayoutIndex.put(LayoutIds.view_video_set_list, 317);
    // 318 is the highest index and the number of distinct layouts. The last factory method stops
    // at case 318; an index from 319 to 350 would still divide to 6 but match no case and come
    // back as null.
    idToLayoutIndex.put(LayoutIds.view_video_set_list_item, 318);
  }

  /**
   * Builds the binding for indexes 1 to 50. Each case accepts one exact tag string. Because the
   * test is String.equals on a literal, a tag of another type or a tag spelled differently fails
   * and reaches the throw, whose message appends the received tag's string form. getDataBinder has
   * already rejected a null tag, so a mismatch here means the root view's tag differs from the one
   * this case expects. An id outside 1 to 50 matches no case, and the method returns null.
   */
  private ViewDataBinding createBindings1To50(androidx.databinding.DataBindingComponent component, View view, int id, Object tag) {
    switch(id)
  {
    // Index 1 comes from LayoutIds.activity_test, the first put in the static block, and (1 - 1) /
    // 50 = 0 routes it here. The class is written with its full package name rather than imported,
    // which is true of the results of cases 1 to 8 in this switch.
    case 1: {
      if ("layout/activity_test_0".equals(tag)) {
        return new biz.i20.alridor.binding.CalendarWeekBinding(component, view);
      }
      // Reached for any tag other than "layout/activity_test_0". For example, a tag
      // "layout/activity_test_1" produces a message ending in "Received: layout/activity_test_1".
      // No binding is created, and the exception propagates out of getDataBinder to its caller.
      throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
    }
    // bottom_popup_title was put second, so it holds index 2. The result is constructed from the
    // same component and root view that getDataBinder received.
    case 2: {
      if ("layout/bottom_popup_title_0".equals(tag)) {
        return new biz.i20.alridor.binding.SingleTextBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for bottom_popup_title is invalid. Received: " + tag);
    }
    // Index 3. Only the exact tag "layout/zalvero_alert_dialog_0" builds the binding; the
    // comparison is case-sensitive, so an upper-case variant would throw.
    case 3: {
      if ("layout/zalvero_alert_dialog_0".equals(tag)) {
        return new biz.i20.alridor.binding.MessageDialogBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for zalvero_alert_dialog is invalid. Received: " + tag);
    }
    // zalvero_calendar_day maps to index 4. The class built here is fully qualified, as in the
    // neighbouring cases, so no import line backs it.
    case 4: {
      if ("layout/zalvero_calendar_day_0".equals(tag)) {
        return new biz.i20.alridor.binding.CalendarHeaderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for zalvero_calendar_day is invalid. Received: " + tag);
    }
    // Index 5, the zalvero_calendar_view entry. The ...BindingImpl class name is used as written.
    case 5: {
      if ("layout/zalvero_calendar_view_0".equals(tag)) {
        return new biz.i20.alridor.binding.CalendarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for zalvero_calendar_view is invalid. Received: " + tag);
    }
    case 6: {
      if ("layout/channel_date_header_layout_0".equals(tag)) {
        return new biz.i20.alridor.binding.DateBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_date_header_layout is invalid. Received: " + tag);
    }
    // Index 7. (7 - 1) / 50 = 0 sends it here, and LayoutTagHolder maps
    // "layout/channel_feed_item_0" back to the same LayoutIds value.
    case 7: {
      if ("layout/channel_feed_item_0".equals(tag)) {
        return new biz.i20.alridor.binding.PostFeedBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_feed_item is invalid. Received: " + tag);
    }
    // Index 8 is the last case whose result is written with its full package name; from case 9 on,
    // the classes come from the imports.
    case 8: {
      if ("layout/channel_feed_item_controls_0".equals(tag)) {
        return new biz.i20.alridor.binding.StatusLikesBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_feed_item_controls is invalid. Received: " + tag);
    }
    // Index 9, the first case that uses an imported class name.
    case 9: {
      if ("layout/channel_image_message_inc_0".equals(tag)) {
        return new ChannelImageMessageIncBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_image_message_inc is invalid. Received: " + tag);
    }
    // Index 10. A view tagged for channel_image_message_inc instead would reach case 9 through its
    // own layout id, never this case, because the index is derived from the layout id before the
    // tag is read.
    case 10: {
      if ("layout/channel_image_message_out_0".equals(tag)) {
        return new ChannelTextAttachmentsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_image_message_out is invalid. Received: " + tag);
    }
    case 11: {
      if ("layout/channel_text_message_inc_0".equals(tag)) {
        return new ItemChannelBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_text_message_inc is invalid. Received: " + tag);
    }
    // Index 12 builds ChannelItemBindingImpl, while case 286 builds ChannelItemBinding; both names
    // are imported and each is used by a different case.
    case 12: {
      if ("layout/channel_text_message_out_0".equals(tag)) {
        return new ChannelItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_text_message_out is invalid. Received: " + tag);
    }
    case 13: {
      if ("layout/channel_text_partial_0".equals(tag)) {
        return new MessageItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for channel_text_partial is invalid. Received: " + tag);
    }
    // Index 14 starts the run of component_access layouts, at indexes 14 to 18.
    case 14: {
      if ("layout/component_access_check_0".equals(tag)) {
        return new ComponentAccessBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_access_check is invalid. Received: " + tag);
    }
    // Index 15 builds ListBinding. Case 297 builds the separately imported ListBindingImpl for
    // view_act_scenes.
    case 15: {
      if ("layout/component_access_check_dialog_user_0".equals(tag)) {
        return new ListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_access_check_dialog_user is invalid. Received: " + tag);
    }
    case 16: {
      if ("layout/component_access_section_0".equals(tag)) {
        return new ListProgressBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_access_section is invalid. Received: " + tag);
    }
    case 17: {
      if ("layout/component_access_settings_0".equals(tag)) {
        return new PartialAccessSettingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_access_settings is invalid. Received: " + tag);
    }
    // Index 18, from component_accesses. The tag carries the layout name plus the "_0" suffix, as
    // every tag in this mapper does.
    case 18: {
      if ("layout/component_accesses_0".equals(tag)) {
        return new TabsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_accesses is invalid. Received: " + tag);
    }
    case 19: {
      if ("layout/component_ask_question_0".equals(tag)) {
        return new AskQuestionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_ask_question is invalid. Received: " + tag);
    }
    // Index 20. The ask-question pair sits at 19 and 20, and each has its own tag and its own
    // class.
    case 20: {
      if ("layout/component_ask_question_addressee_0".equals(tag)) {
        return new ComponentAskQuestionAddresseeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_ask_question_addressee is invalid. Received: " + tag);
    }
    case 21: {
      if ("layout/component_asset_slide_0".equals(tag)) {
        return new ComponentAssetSlideBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_asset_slide is invalid. Received: " + tag);
    }
    // Index 22 begins the component_auth run, which takes indexes 22 to 30, all in this first
    // block.
    case 22: {
      if ("layout/component_auth_0".equals(tag)) {
        return new ComponentAuthBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth is invalid. Received: " + tag);
    }
    // Index 23 for component_auth_email. The tag string and the throw message both use that layout
    // name.
    case 23: {
      if ("layout/component_auth_email_0".equals(tag)) {
        return new RegisterFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_email is invalid. Received: " + tag);
    }
    case 24: {
      if ("layout/component_auth_magic_link_0".equals(tag)) {
        return new RegistrationFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_magic_link is invalid. Received: " + tag);
    }
    case 25: {
      if ("layout/component_auth_ng_ostrov_0".equals(tag)) {
        return new RegistrationBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_ng_ostrov is invalid. Received: " + tag);
    }
    case 26: {
      if ("layout/component_auth_ng_register_part_0".equals(tag)) {
        return new ComponentAuthNgRegisterPartBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_ng_register_part is invalid. Received: " + tag);
    }
    case 27: {
      if ("layout/component_auth_ng_spbilf_0".equals(tag)) {
        return new LoginFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_ng_spbilf is invalid. Received: " + tag);
    }
    // Index 28. The numbered variants component_auth_phone_sms_1 and _2 follow at 29 and 30, and
    // their tags add "_0" after the variant number.
    case 28: {
      if ("layout/component_auth_phone_sms_0".equals(tag)) {
        return new AuthPhoneSmsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_phone_sms is invalid. Received: " + tag);
    }
    // Index 29. The tag is "layout/component_auth_phone_sms_1_0": the "_1" belongs to the layout
    // name and the trailing "_0" is the shared suffix.
    case 29: {
      if ("layout/component_auth_phone_sms_1_0".equals(tag)) {
        return new PhoneAuthBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_phone_sms_1 is invalid. Received: " + tag);
    }
    case 30: {
      if ("layout/component_auth_phone_sms_2_0".equals(tag)) {
        return new PhoneCodeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_auth_phone_sms_2 is invalid. Received: " + tag);
    }
    // Index 31, the component_broadcast_live entry.
    case 31: {
      if ("layout/component_broadcast_live_0".equals(tag)) {
        return new FireLikeButtonBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_broadcast_live is invalid. Received: " + tag);
    }
    case 32: {
      if ("layout/component_calendar_0".equals(tag)) {
        return new MainScreenBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_calendar is invalid. Received: " + tag);
    }
    case 33: {
      if ("layout/component_calendar_header_0".equals(tag)) {
        return new ComponentCalendarHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_calendar_header is invalid. Received: " + tag);
    }
    // Index 34. This layout was put after component_calendar_header and so sits between the
    // calendar and channel cases.
    case 34: {
      if ("layout/component_zalvero_auth_registration_dialog_0".equals(tag)) {
        return new RegistrationFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_zalvero_auth_registration_dialog is invalid. Received: " + tag);
    }
    // Index 35 starts the component_channel run, which continues to index 44.
    case 35: {
      if ("layout/component_channel_create_0".equals(tag)) {
        return new ComponentChannelCreateBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_create is invalid. Received: " + tag);
    }
    case 36: {
      if ("layout/component_channel_input_attach_0".equals(tag)) {
        return new ProgressImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_input_attach is invalid. Received: " + tag);
    }
    case 37: {
      if ("layout/component_channel_list_item_0".equals(tag)) {
        return new DialogItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_list_item is invalid. Received: " + tag);
    }
    // Index 38. The sections of this layout follow as separate layouts at 39 to 44, each inflated
    // and bound on its own.
    case 38: {
      if ("layout/component_channel_workshop_0".equals(tag)) {
        return new ComponentChannelWorkshopBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_workshop is invalid. Received: " + tag);
    }
    case 39: {
      if ("layout/component_channel_workshop_avatar_view_0".equals(tag)) {
        return new ImageOnlyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_workshop_avatar_view is invalid. Received: " + tag);
    }
    case 40: {
      if ("layout/component_channel_workshop_section_access_0".equals(tag)) {
        return new AccessListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_workshop_section_access is invalid. Received: " + tag);
    }
    case 41: {
      if ("layout/component_channel_workshop_section_access_item_0".equals(tag)) {
        return new OptionBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_workshop_section_access_item is invalid. Received: " + tag);
    }
    case 42: {
      if ("layout/component_channel_workshop_section_archive_0".equals(tag)) {
        return new ArchiveTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_workshop_section_archive is invalid. Received: " + tag);
    }
    // Index 43, component_channel_workshop_section_primary.
    case 43: {
      if ("layout/component_channel_workshop_section_primary_0".equals(tag)) {
        return new ItemHeaderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_workshop_section_primary is invalid. Received: " + tag);
    }
    case 44: {
      if ("layout/component_channel_workshop_section_secondary_0".equals(tag)) {
        return new SwitcherOptionsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_channel_workshop_section_secondary is invalid. Received: " + tag);
    }
    // Index 45 begins the comment layouts at 45 to 49.
    case 45: {
      if ("layout/component_comment_0".equals(tag)) {
        return new AuthorCommentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_comment is invalid. Received: " + tag);
    }
    case 46: {
      if ("layout/component_comment_target_news_0".equals(tag)) {
        return new CommentItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_comment_target_news is invalid. Received: " + tag);
    }
    // Index 47 builds PostFullBindingImpl from component_comment_target_post.
    case 47: {
      if ("layout/component_comment_target_post_0".equals(tag)) {
        return new PostFullBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_comment_target_post is invalid. Received: " + tag);
    }
    case 48: {
      if ("layout/component_comments_0".equals(tag)) {
        return new CommentInputBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_comments is invalid. Received: " + tag);
    }
    case 49: {
      if ("layout/component_comments_controls_0".equals(tag)) {
        return new CommentFooterBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_comments_controls is invalid. Received: " + tag);
    }
    // Index 50, the last case here. Index 51 divides to 1 and never reaches this method.
    case 50: {
      if ("layout/component_company_carousel_0".equals(tag)) {
        return new ImagePagerBinding(component, view);
      }
      // Like every throw in these factories, this one leaves no partial binding behind: the tag
      // check runs before any constructor, so a bad tag never builds an object.
      throw new IllegalArgumentException("The tag for component_company_carousel is invalid. Received: " + tag);
    }
  }
  // Reached only when id is outside 1 to 50, because every case either returns or throws.
  // getDataBinder never passes such an id here.
  return null;
}
/**
 * Builds the binding for indexes 51 to 100, selected when (index - 1) / 50 = 1. Each case follows
 * the same pattern as the first block: one exact tag, or two in case 62, then an
 * IllegalArgumentException naming the layout and the received tag. An id outside this range falls
 * through to the final return null.
 */
private ViewDataBinding createBindings51To100(androidx.databinding.DataBindingComponent component, View view, int id, Object tag) {
  switch(id)
  {
    // Index 51, the first of this block, from component_company_list_grid_item: (51 - 1) / 50 = 1.
    case 51: {
      if ("layout/component_company_list_grid_item_0".equals(tag)) {
        return new CardItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_company_list_grid_item is invalid. Received: " + tag);
    }
    case 52: {
      if ("layout/component_company_list_item_small_0".equals(tag)) {
        return new CompanyItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_company_list_item_small is invalid. Received: " + tag);
    }
    // Index 53. component_contest_list_item builds RegistrationCardBinding; LayoutTagHolder maps
    // the same tag back to LayoutIds.component_contest_list_item.
    case 53: {
      if ("layout/component_contest_list_item_0".equals(tag)) {
        return new RegistrationCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_contest_list_item is invalid. Received: " + tag);
    }
    case 54: {
      if ("layout/component_contest_registration_0".equals(tag)) {
        return new ContactFormBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_contest_registration is invalid. Received: " + tag);
    }
    // Index 55. The contest layouts sit at 53 to 55.
    case 55: {
      if ("layout/component_contest_unregister_dialog_0".equals(tag)) {
        return new ConfirmDialogBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_contest_unregister_dialog is invalid. Received: " + tag);
    }
    case 56: {
      if ("layout/component_create_news_0".equals(tag)) {
        return new WorkshopFormBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_create_news is invalid. Received: " + tag);
    }
    // Index 57. VisibilityFrameBindingImpl is built when the tag is
    // "layout/component_current_events_list_no_data_0".
    case 57: {
      if ("layout/component_current_events_list_no_data_0".equals(tag)) {
        return new VisibilityFrameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_current_events_list_no_data is invalid. Received: " + tag);
    }
    case 58: {
      if ("layout/component_date_tabs_0".equals(tag)) {
        return new DatePagerItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_date_tabs is invalid. Received: " + tag);
    }
    case 59: {
      if ("layout/component_default_list_item_0".equals(tag)) {
        return new PresentationItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_default_list_item is invalid. Received: " + tag);
    }
    // Index 60 for component_dossier.
    case 60: {
      if ("layout/component_dossier_0".equals(tag)) {
        return new DaysThemeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_dossier is invalid. Received: " + tag);
    }
    case 61: {
      if ("layout/component_editorial_synopsis_show_info_0".equals(tag)) {
        return new ListSeekBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_editorial_synopsis_show_info is invalid. Received: " + tag);
    }
    // Index 62 is the only case in this mapper with two accepted tags. The plain "layout/" tag
    // builds ComponentEventListItemBinding, and the "layout-sw600dp/" tag builds
    // FavoriteEventBinding, so the class depends on which string the root view carries.
    // LayoutTagHolder maps both strings to the same LayoutIds value, so getLayoutId cannot tell
    // them apart; only this check does.
    case 62: {
      if ("layout/component_event_list_item_0".equals(tag)) {
        return new ComponentEventListItemBinding(component, view);
      }
      // Tested only after the plain tag fails. A tag beginning with "layout-sw600dp/" reaches this
      // branch and builds a different class for the same index 62.
      if ("layout-sw600dp/component_event_list_item_0".equals(tag)) {
        return new FavoriteEventBinding(component, view);
      }
      // A third spelling, for example one with another folder qualifier, still throws. Adding a
      // layout variant takes a branch here and a matching key in LayoutTagHolder.
      throw new IllegalArgumentException("The tag for component_event_list_item is invalid. Received: " + tag);
    }
    // Index 63 begins the component_event_workshop run, which continues to 68.
    case 63: {
      if ("layout/component_event_workshop_0".equals(tag)) {
        return new WorkshopBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_event_workshop is invalid. Received: " + tag);
    }
    case 64: {
      if ("layout/component_event_workshop_place_item_0".equals(tag)) {
        return new IconNameBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_event_workshop_place_item is invalid. Received: " + tag);
    }
    case 65: {
      if ("layout/component_event_workshop_schedule_date_0".equals(tag)) {
        return new EventDateBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_event_workshop_schedule_date is invalid. Received: " + tag);
    }
    // Index 66. The schedule-line layout and its closeble variant take 66 and 67, with separate
    // tags and classes.
    case 66: {
      if ("layout/component_event_workshop_schedule_line_0".equals(tag)) {
        return new ComponentEventWorkshopScheduleLineBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_event_workshop_schedule_line is invalid. Received: " + tag);
    }
    case 67: {
      if ("layout/component_event_workshop_schedule_line_closeble_0".equals(tag)) {
        return new CancelScheduleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_event_workshop_schedule_line_closeble is invalid. Received: " + tag);
    }
    case 68: {
      if ("layout/component_event_workshop_select_option_0".equals(tag)) {
        return new ArrowRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_event_workshop_select_option is invalid. Received: " + tag);
    }
    // Index 69 for component_exhibit_slider_item.
    case 69: {
      if ("layout/component_exhibit_slider_item_0".equals(tag)) {
        return new ComponentExhibitSliderItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_exhibit_slider_item is invalid. Received: " + tag);
    }
    case 70: {
      if ("layout/component_filter_block_0".equals(tag)) {
        return new VocabularyGridBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_filter_block is invalid. Received: " + tag);
    }
    // Index 71 begins the component_fire layouts at 71 to 75.
    case 71: {
      if ("layout/component_fire_0".equals(tag)) {
        return new FireEventBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_fire is invalid. Received: " + tag);
    }
    case 72: {
      if ("layout/component_fire_auth_0".equals(tag)) {
        return new ComponentFireAuthBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_fire_auth is invalid. Received: " + tag);
    }
    case 73: {
      if ("layout/component_fire_event_choose_0".equals(tag)) {
        return new ComponentFireEventChooseBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_fire_event_choose is invalid. Received: " + tag);
    }
    case 74: {
      if ("layout/component_fire_event_marks_0".equals(tag)) {
        return new FireDescriptionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_fire_event_marks is invalid. Received: " + tag);
    }
    case 75: {
      if ("layout/component_fire_next_event_choose_0".equals(tag)) {
        return new EventComponentsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_fire_next_event_choose is invalid. Received: " + tag);
    }
    // Index 76. component_footer_wide_banner builds LineListBindingImpl.
    case 76: {
      if ("layout/component_footer_wide_banner_0".equals(tag)) {
        return new LineListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_footer_wide_banner is invalid. Received: " + tag);
    }
    // Index 77; its tag "layout/component_fragment_playback_0" is also a key in LayoutTagHolder.
    case 77: {
      if ("layout/component_fragment_playback_0".equals(tag)) {
        return new ComponentFragmentPlaybackBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_fragment_playback is invalid. Received: " + tag);
    }
    case 78: {
      if ("layout/component_full_screen_banner_0".equals(tag)) {
        return new ImageClickBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_full_screen_banner is invalid. Received: " + tag);
    }
    // Index 79. The gallery pair at 79 and 80 builds two different classes.
    case 79: {
      if ("layout/component_gallery_0".equals(tag)) {
        return new ComponentGalleryBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_gallery is invalid. Received: " + tag);
    }
    case 80: {
      if ("layout/component_gallery_list_item_0".equals(tag)) {
        return new ComponentGalleryListItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_gallery_list_item is invalid. Received: " + tag);
    }
    // Index 81 begins the component_group layouts at 81 to 83.
    case 81: {
      if ("layout/component_group_entity_0".equals(tag)) {
        return new TabbedOptionsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_group_entity is invalid. Received: " + tag);
    }
    case 82: {
      if ("layout/component_group_list_item_0".equals(tag)) {
        return new ListItemContainerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_group_list_item is invalid. Received: " + tag);
    }
    case 83: {
      if ("layout/component_group_list_item_in_0".equals(tag)) {
        return new ComponentGroupListItemInBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_group_list_item_in is invalid. Received: " + tag);
    }
    // Index 84. The indoor pair at 84 and 85 uses IndoorMapBinding and EntityInfoBinding.
    case 84: {
      if ("layout/component_indoor_0".equals(tag)) {
        return new IndoorMapBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_indoor is invalid. Received: " + tag);
    }
    case 85: {
      if ("layout/component_indoor_snippet_0".equals(tag)) {
        return new EntityInfoBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_indoor_snippet is invalid. Received: " + tag);
    }
    case 86: {
      if ("layout/component_input_code_0".equals(tag)) {
        return new CodeInputBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_input_code is invalid. Received: " + tag);
    }
    // Index 87 begins the component_instance layouts at 87 to 89.
    case 87: {
      if ("layout/component_instance_0".equals(tag)) {
        return new DetailScreenBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_instance is invalid. Received: " + tag);
    }
    case 88: {
      if ("layout/component_instance_dates_0".equals(tag)) {
        return new TimeDividerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_instance_dates is invalid. Received: " + tag);
    }
    case 89: {
      if ("layout/component_instance_time_part_0".equals(tag)) {
        return new DateTimeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_instance_time_part is invalid. Received: " + tag);
    }
    // Index 90 for component_leader_list_item.
    case 90: {
      if ("layout/component_leader_list_item_0".equals(tag)) {
        return new ScoreCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_leader_list_item is invalid. Received: " + tag);
    }
    case 91: {
      if ("layout/component_list_qr_code_0".equals(tag)) {
        return new QrCodeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_list_qr_code is invalid. Received: " + tag);
    }
    case 92: {
      if ("layout/component_list_section_0".equals(tag)) {
        return new ComponentListSectionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_list_section is invalid. Received: " + tag);
    }
    case 93: {
      if ("layout/component_list_user_education_0".equals(tag)) {
        return new UserEducationListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_list_user_education is invalid. Received: " + tag);
    }
    // Index 94. The meeting create and list-item layouts take 94 and 95.
    case 94: {
      if ("layout/component_meeting_create_0".equals(tag)) {
        return new CreateMeetingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_meeting_create is invalid. Received: " + tag);
    }
    case 95: {
      if ("layout/component_meeting_list_item_0".equals(tag)) {
        return new MeetingItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_meeting_list_item is invalid. Received: " + tag);
    }
    case 96: {
      if ("layout/component_menu_image_0".equals(tag)) {
        return new ImageItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_menu_image is invalid. Received: " + tag);
    }
    case 97: {
      if ("layout/component_menu_list_separate_screen_item_0".equals(tag)) {
        return new MenuItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_menu_list_separate_screen_item is invalid. Received: " + tag);
    }
    // Index 98 for component_nearest_event_list_item.
    case 98: {
      if ("layout/component_nearest_event_list_item_0".equals(tag)) {
        return new FireOnAirBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_nearest_event_list_item is invalid. Received: " + tag);
    }
    case 99: {
      if ("layout/component_note_edit_entity_0".equals(tag)) {
        return new NoteEditBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_note_edit_entity is invalid. Received: " + tag);
    }
    // Index 100, the last case here: (100 - 1) / 50 = 1.
    case 100: {
      if ("layout/component_note_list_item_0".equals(tag)) {
        return new ComponentNoteListItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_note_list_item is invalid. Received: " + tag);
    }
  }
  // Reached only for an id outside 51 to 100, which getDataBinder's dispatch never sends here.
  return null;
}
/**
 * Builds the binding for indexes 101 to 150, chosen when (index - 1) / 50 = 2. For example,
 * component_quiz has index 122, 121 / 50 = 2, so it arrives here, and tag
 * "layout/component_quiz_0" yields ComponentQuizBindingImpl. A wrong tag throws with the layout
 * name in the message, and an id outside the range returns null.
 */
private ViewDataBinding createBindings101To150(androidx.databinding.DataBindingComponent component, View view, int id, Object tag) {
  switch(id)
  {
    // Index 101, the first of the third block: (101 - 1) / 50 = 2.
    case 101: {
      if ("layout/component_note_view_entity_0".equals(tag)) {
        return new NoteViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_note_view_entity is invalid. Received: " + tag);
    }
    // Index 102. component_payment builds WebViewBindingImpl.
    case 102: {
      if ("layout/component_payment_0".equals(tag)) {
        return new WebViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_payment is invalid. Received: " + tag);
    }
    case 103: {
      if ("layout/component_photo_list_item_0".equals(tag)) {
        return new ComponentPhotoListItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_photo_list_item is invalid. Received: " + tag);
    }
    // Index 104 begins the component_place layouts at 104 to 107.
    case 104: {
      if ("layout/component_place_entity_0".equals(tag)) {
        return new TabbedPagerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_place_entity is invalid. Received: " + tag);
    }
    case 105: {
      if ("layout/component_place_entity_section_information_phone_0".equals(tag)) {
        return new ComponentPlaceEntitySectionInformationPhoneBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_place_entity_section_information_phone is invalid. Received: " + tag);
    }
    case 106: {
      if ("layout/component_place_short_0".equals(tag)) {
        return new IconCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_place_short is invalid. Received: " + tag);
    }
    case 107: {
      if ("layout/component_place_structure_0".equals(tag)) {
        return new ScrollContentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_place_structure is invalid. Received: " + tag);
    }
    // Index 108. The points history and points list item take 108 and 109.
    case 108: {
      if ("layout/component_points_history_0".equals(tag)) {
        return new AppBarContainerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_points_history is invalid. Received: " + tag);
    }
    case 109: {
      if ("layout/component_points_list_item_0".equals(tag)) {
        return new PointsItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_points_list_item is invalid. Received: " + tag);
    }
    case 110: {
      if ("layout/component_product_list_grid_item_0".equals(tag)) {
        return new ProductCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_product_list_grid_item is invalid. Received: " + tag);
    }
    // Index 111 begins the component_profile_new layouts at 111 to 113.
    case 111: {
      if ("layout/component_profile_new_0".equals(tag)) {
        return new ComponentProfileNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_profile_new is invalid. Received: " + tag);
    }
    case 112: {
      if ("layout/component_profile_new_info_0".equals(tag)) {
        return new ComponentProfileNewInfoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_profile_new_info is invalid. Received: " + tag);
    }
    case 113: {
      if ("layout/component_profile_new_info_item_0".equals(tag)) {
        return new ValueTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_profile_new_info_item is invalid. Received: " + tag);
    }
    // Index 114, component_program_entity_menu_item.
    case 114: {
      if ("layout/component_program_entity_menu_item_0".equals(tag)) {
        return new ComponentProgramEntityMenuItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_program_entity_menu_item is invalid. Received: " + tag);
    }
    case 115: {
      if ("layout/component_push_list_item_0".equals(tag)) {
        return new ActionCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_push_list_item is invalid. Received: " + tag);
    }
    // Index 116 begins the component_push_workshop family at 116 to 120. Each sub-option is a
    // separate layout with its own case.
    case 116: {
      if ("layout/component_push_workshop_0".equals(tag)) {
        return new WorkshopOptionsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_push_workshop is invalid. Received: " + tag);
    }
    case 117: {
      if ("layout/component_push_workshop_additional_option_channel_0".equals(tag)) {
        return new ChannelMessageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_push_workshop_additional_option_channel is invalid. Received: " + tag);
    }
    case 118: {
      if ("layout/component_push_workshop_additional_option_date_0".equals(tag)) {
        return new SendNowSwitchBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_push_workshop_additional_option_date is invalid. Received: " + tag);
    }
    case 119: {
      if ("layout/component_push_workshop_addressee_0".equals(tag)) {
        return new PushWorkshopAddresseeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_push_workshop_addressee is invalid. Received: " + tag);
    }
    case 120: {
      if ("layout/component_push_workshop_addressee_option_0".equals(tag)) {
        return new ArrowTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_push_workshop_addressee_option is invalid. Received: " + tag);
    }
    // Index 121, component_question_entity.
    case 121: {
      if ("layout/component_question_entity_0".equals(tag)) {
        return new QuestionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_question_entity is invalid. Received: " + tag);
    }
    // Index 122 begins the quiz layouts, which continue to 126; each quiz state is a layout and
    // binding of its own.
    case 122: {
      if ("layout/component_quiz_0".equals(tag)) {
        return new ComponentQuizBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_quiz is invalid. Received: " + tag);
    }
    case 123: {
      if ("layout/component_quiz_header_0".equals(tag)) {
        return new ArticleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_quiz_header is invalid. Received: " + tag);
    }
    case 124: {
      if ("layout/component_quiz_state_empty_0".equals(tag)) {
        return new VoteMessageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_quiz_state_empty is invalid. Received: " + tag);
    }
    case 125: {
      if ("layout/component_quiz_state_result_0".equals(tag)) {
        return new PollsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_quiz_state_result is invalid. Received: " + tag);
    }
    case 126: {
      if ("layout/component_quiz_state_vote_0".equals(tag)) {
        return new PollQuizBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_quiz_state_vote is invalid. Received: " + tag);
    }
    // Index 127. The saas event list and its search bar take 127 and 128.
    case 127: {
      if ("layout/component_saas_event_list_0".equals(tag)) {
        return new SaasEventListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_saas_event_list is invalid. Received: " + tag);
    }
    case 128: {
      if ("layout/component_saas_event_list_search_bar_0".equals(tag)) {
        return new ComponentSaasEventListSearchBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_saas_event_list_search_bar is invalid. Received: " + tag);
    }
    case 129: {
      if ("layout/component_saas_instances_0".equals(tag)) {
        return new EditDescriptionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_saas_instances is invalid. Received: " + tag);
    }
    case 130: {
      if ("layout/component_saas_menu_image_0".equals(tag)) {
        return new EventItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_saas_menu_image is invalid. Received: " + tag);
    }
    // Index 131 begins the search layouts at 131 to 133.
    case 131: {
      if ("layout/component_search_bar_0".equals(tag)) {
        return new SearchFieldBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_search_bar is invalid. Received: " + tag);
    }
    case 132: {
      if ("layout/component_search_by_hashtag_0".equals(tag)) {
        return new SearchFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_search_by_hashtag is invalid. Received: " + tag);
    }
    case 133: {
      if ("layout/component_search_synopses_0".equals(tag)) {
        return new ComponentSearchSynopsesBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_search_synopses is invalid. Received: " + tag);
    }
    // Index 134, component_section_header.
    case 134: {
      if ("layout/component_section_header_0".equals(tag)) {
        return new ComponentSectionHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_section_header is invalid. Received: " + tag);
    }
    case 135: {
      if ("layout/component_settings_0".equals(tag)) {
        return new ComponentSettingsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_settings is invalid. Received: " + tag);
    }
    case 136: {
      if ("layout/component_slider_0".equals(tag)) {
        return new DeveloperInfoBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_slider is invalid. Received: " + tag);
    }
    case 137: {
      if ("layout/component_static_list_item_0".equals(tag)) {
        return new ComponentStaticListItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_static_list_item is invalid. Received: " + tag);
    }
    // Index 138 for component_synergy_auth.
    case 138: {
      if ("layout/component_synergy_auth_0".equals(tag)) {
        return new PartnerAuthBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_synergy_auth is invalid. Received: " + tag);
    }
    // Index 139 begins the synopsis layouts at 139 to 142.
    case 139: {
      if ("layout/component_synopsis_create_0".equals(tag)) {
        return new ComponentSynopsisCreateBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_synopsis_create is invalid. Received: " + tag);
    }
    case 140: {
      if ("layout/component_synopsis_edit_0".equals(tag)) {
        return new ProfileActionsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_synopsis_edit is invalid. Received: " + tag);
    }
    case 141: {
      if ("layout/component_synopsis_list_0".equals(tag)) {
        return new EmptyStateBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_synopsis_list is invalid. Received: " + tag);
    }
    case 142: {
      if ("layout/component_synopsis_show_info_0".equals(tag)) {
        return new ComponentSynopsisShowInfoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_synopsis_show_info is invalid. Received: " + tag);
    }
    // Index 143 begins the time counter layouts at 143 to 146.
    case 143: {
      if ("layout/component_time_counter_plate_0".equals(tag)) {
        return new TimeUnitBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_time_counter_plate is invalid. Received: " + tag);
    }
    case 144: {
      if ("layout/component_time_counter_vm_carousel_0".equals(tag)) {
        return new TimeCounterBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_time_counter_vm_carousel is invalid. Received: " + tag);
    }
    case 145: {
      if ("layout/component_time_counter_vm_footer_0".equals(tag)) {
        return new ComponentTimeCounterVmFooterBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_time_counter_vm_footer is invalid. Received: " + tag);
    }
    case 146: {
      if ("layout/component_time_counter_vm_full_screen_0".equals(tag)) {
        return new ComponentTimeCounterVmFullScreenBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for component_time_counter_vm_full_screen is invalid. Received: " + tag);
    }
    // Index 147. component_timeline builds RangeBarBinding.
    case 147: {
      if ("layout/component_timeline_0".equals(tag)) {
        return new RangeBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_timeline is invalid. Received: " + tag);
    }
    case 148: {
      if ("layout/component_top_bar_0".equals(tag)) {
        return new ComponentTopBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_top_bar is invalid. Received: " + tag);
    }
    case 149: {
      if ("layout/component_user_contacts_list_item_0".equals(tag)) {
        return new ContactListItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_user_contacts_list_item is invalid. Received: " + tag);
    }
    // Index 150, the last case of this block: (150 - 1) / 50 = 2.
    case 150: {
      if ("layout/component_user_point_add_0".equals(tag)) {
        return new UserPointAddBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_user_point_add is invalid. Received: " + tag);
    }
  }
  // Reached only for an id outside 101 to 150.
  return null;
}
/**
 * Builds the binding for indexes 151 to 200, chosen when (index - 1) / 50 = 3. For example,
 * item_my_profile_phone has index 197, 196 / 50 = 3, and tag "layout/item_my_profile_phone_0"
 * builds ItemMyProfilePhoneBindingImpl. Mismatched tags throw, and out-of-range ids return null.
 */
private ViewDataBinding createBindings151To200(androidx.databinding.DataBindingComponent component, View view, int id, Object tag) {
  switch(id)
  {
    // Index 151, the first of this block: (151 - 1) / 50 = 3.
    case 151: {
      if ("layout/component_user_point_search_0".equals(tag)) {
        return new UserPointSearchBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_user_point_search is invalid. Received: " + tag);
    }
    // Index 152. component_user_point_search_by_qr builds QrScannerBinding.
    case 152: {
      if ("layout/component_user_point_search_by_qr_0".equals(tag)) {
        return new QrScannerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_user_point_search_by_qr is invalid. Received: " + tag);
    }
    case 153: {
      if ("layout/component_user_profile_0".equals(tag)) {
        return new ProfileMenuBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_user_profile is invalid. Received: " + tag);
    }
    case 154: {
      if ("layout/component_video_list_item_0".equals(tag)) {
        return new ImageOverlayBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_video_list_item is invalid. Received: " + tag);
    }
    case 155: {
      if ("layout/component_video_set_list_0".equals(tag)) {
        return new StreamsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_video_set_list is invalid. Received: " + tag);
    }
    case 156: {
      if ("layout/component_votes_result_slider_0".equals(tag)) {
        return new SliderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for component_votes_result_slider is invalid. Received: " + tag);
    }
    // Index 157 begins layouts whose names no longer start with "component_"; only put order fixed
    // their indexes.
    case 157: {
      if ("layout/container_ad_0".equals(tag)) {
        return new AdContainerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for container_ad is invalid. Received: " + tag);
    }
    case 158: {
      if ("layout/dialog_container_0".equals(tag)) {
        return new DialogBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_container is invalid. Received: " + tag);
    }
    case 159: {
      if ("layout/element_dialog_radio_button_0".equals(tag)) {
        return new RadioItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for element_dialog_radio_button is invalid. Received: " + tag);
    }
    case 160: {
      if ("layout/expanding_search_view_0".equals(tag)) {
        return new SearchBarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for expanding_search_view is invalid. Received: " + tag);
    }
    // Index 161 begins the three filler layouts at 161 to 163.
    case 161: {
      if ("layout/filler_dialog_select_room_0".equals(tag)) {
        return new FillerDialogSelectRoomBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for filler_dialog_select_room is invalid. Received: " + tag);
    }
    case 162: {
      if ("layout/filler_rate_events_0".equals(tag)) {
        return new RatingItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for filler_rate_events is invalid. Received: " + tag);
    }
    case 163: {
      if ("layout/filler_send_question_to_expert_0".equals(tag)) {
        return new ClickableIconBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for filler_send_question_to_expert is invalid. Received: " + tag);
    }
    // Index 164 begins the filter_block layouts at 164 to 166.
    case 164: {
      if ("layout/filter_block_horizontal_arrangement_0".equals(tag)) {
        return new FilterBlocksBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for filter_block_horizontal_arrangement is invalid. Received: " + tag);
    }
    case 165: {
      if ("layout/filter_block_image_brick_0".equals(tag)) {
        return new FilterBlockImageBrickBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for filter_block_image_brick is invalid. Received: " + tag);
    }
    case 166: {
      if ("layout/filter_block_text_brick_0".equals(tag)) {
        return new FilterBlockTextBrickBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for filter_block_text_brick is invalid. Received: " + tag);
    }
    // Index 167, fire_achievement_fragment.
    case 167: {
      if ("layout/fire_achievement_fragment_0".equals(tag)) {
        return new FireAchievementFragmentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fire_achievement_fragment is invalid. Received: " + tag);
    }
    case 168: {
      if ("layout/full_size_page_0".equals(tag)) {
        return new PageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for full_size_page is invalid. Received: " + tag);
    }
    // Index 169 begins the item_ layouts, which run to 213.
    case 169: {
      if ("layout/item_access_transaction_0".equals(tag)) {
        return new ItemAccessTransactionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_access_transaction is invalid. Received: " + tag);
    }
    case 170: {
      if ("layout/item_ad_0".equals(tag)) {
        return new ItemAdBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_ad is invalid. Received: " + tag);
    }
    // Index 171. item_advertizing is spelled the same in the tag, in LayoutIds and in the message.
    case 171: {
      if ("layout/item_advertizing_0".equals(tag)) {
        return new ItemAdvertizingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_advertizing is invalid. Received: " + tag);
    }
    case 172: {
      if ("layout/item_alphabetic_divider_0".equals(tag)) {
        return new TextItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_alphabetic_divider is invalid. Received: " + tag);
    }
    case 173: {
      if ("layout/item_bottom_menu_0".equals(tag)) {
        return new IconTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
    }
    // Index 174. item_zalvero_event_divider was put between item_bottom_menu and
    // item_connection_error, so it takes 174.
    case 174: {
      if ("layout/item_zalvero_event_divider_0".equals(tag)) {
        return new ItemZalveroEventDividerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_zalvero_event_divider is invalid. Received: " + tag);
    }
    case 175: {
      if ("layout/item_connection_error_0".equals(tag)) {
        return new ItemConnectionErrorBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_connection_error is invalid. Received: " + tag);
    }
    case 176: {
      if ("layout/item_contact_0".equals(tag)) {
        return new ProfileCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
    }
    case 177: {
      if ("layout/item_current_event_0".equals(tag)) {
        return new ItemCurrentEventBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_current_event is invalid. Received: " + tag);
    }
    case 178: {
      if ("layout/item_dummy_0".equals(tag)) {
        return new FlagFrameBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_dummy is invalid. Received: " + tag);
    }
    case 179: {
      if ("layout/item_editor_fragment_0".equals(tag)) {
        return new PreviewItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_editor_fragment is invalid. Received: " + tag);
    }
    // Index 180 begins the empty and error item layouts at 180 to 183.
    case 180: {
      if ("layout/item_empty_conspects_in_stream_0".equals(tag)) {
        return new ItemEmptyConspectsInStreamBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_empty_conspects_in_stream is invalid. Received: " + tag);
    }
    case 181: {
      if ("layout/item_empty_data_info_0".equals(tag)) {
        return new ItemEmptyDataInfoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_empty_data_info is invalid. Received: " + tag);
    }
    case 182: {
      if ("layout/item_error_connection_empty_0".equals(tag)) {
        return new NoConnectBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_error_connection_empty is invalid. Received: " + tag);
    }
    case 183: {
      if ("layout/item_error_empty_0".equals(tag)) {
        return new ItemErrorEmptyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_error_empty is invalid. Received: " + tag);
    }
    // Index 184, item_fullscreen_progress.
    case 184: {
      if ("layout/item_fullscreen_progress_0".equals(tag)) {
        return new ItemFullscreenProgressBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_fullscreen_progress is invalid. Received: " + tag);
    }
    case 185: {
      if ("layout/item_hashtag_0".equals(tag)) {
        return new TagBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_hashtag is invalid. Received: " + tag);
    }
    // Index 186. The instance item and its add-more item take 186 and 187.
    case 186: {
      if ("layout/item_instance_0".equals(tag)) {
        return new ItemInstanceBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_instance is invalid. Received: " + tag);
    }
    case 187: {
      if ("layout/item_instance_add_more_0".equals(tag)) {
        return new AddItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_instance_add_more is invalid. Received: " + tag);
    }
    case 188: {
      if ("layout/item_load_more_0".equals(tag)) {
        return new PlaceholderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
    }
    case 189: {
      if ("layout/item_main_empty_data_info_0".equals(tag)) {
        return new EmptyMessageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_main_empty_data_info is invalid. Received: " + tag);
    }
    case 190: {
      if ("layout/item_media_box_0".equals(tag)) {
        return new RouteStopBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_media_box is invalid. Received: " + tag);
    }
    // Index 191 begins the item_my_profile layouts, which run to 200.
    case 191: {
      if ("layout/item_my_profile_0".equals(tag)) {
        return new MyProfileAvatarBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile is invalid. Received: " + tag);
    }
    case 192: {
      if ("layout/item_my_profile_add_new_education_0".equals(tag)) {
        return new ClickableTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_add_new_education is invalid. Received: " + tag);
    }
    case 193: {
      if ("layout/item_my_profile_big_0".equals(tag)) {
        return new MyProfileBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_big is invalid. Received: " + tag);
    }
    case 194: {
      if ("layout/item_my_profile_check_your_data_0".equals(tag)) {
        return new TitleItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_check_your_data is invalid. Received: " + tag);
    }
    case 195: {
      if ("layout/item_my_profile_date_0".equals(tag)) {
        return new StatusTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_date is invalid. Received: " + tag);
    }
    case 196: {
      if ("layout/item_my_profile_editable_text_0".equals(tag)) {
        return new ProfileEditTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_editable_text is invalid. Received: " + tag);
    }
    case 197: {
      if ("layout/item_my_profile_phone_0".equals(tag)) {
        return new ItemMyProfilePhoneBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_phone is invalid. Received: " + tag);
    }
    // Index 198, item_my_profile_qr_code.
    case 198: {
      if ("layout/item_my_profile_qr_code_0".equals(tag)) {
        return new ItemMyProfileQrCodeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_qr_code is invalid. Received: " + tag);
    }
    case 199: {
      if ("layout/item_my_profile_roles_list_0".equals(tag)) {
        return new FlexBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_roles_list is invalid. Received: " + tag);
    }
    // Index 200, the last case of this block: (200 - 1) / 50 = 3.
    case 200: {
      if ("layout/item_my_profile_user_education_0".equals(tag)) {
        return new MyProfileEducationBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_profile_user_education is invalid. Received: " + tag);
    }
  }
  // Reached only for an id outside 151 to 200.
  return null;
}
/**
 * Builds the binding for indexes 201 to 250, chosen when (index - 1) / 50 = 4. For example,
 * partial_debug_button has index 233, 232 / 50 = 4, and tag "layout/partial_debug_button_0" yields
 * PartialDebugButtonBindingImpl. The same exact-tag-or-throw rule holds, and ids outside the range
 * return null.
 */
private ViewDataBinding createBindings201To250(androidx.databinding.DataBindingComponent component, View view, int id, Object tag) {
  switch(id)
  {
    // Index 201, the first of this block: (201 - 1) / 50 = 4.
    case 201: {
      if ("layout/item_place_0".equals(tag)) {
        return new PlaceItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_place is invalid. Received: " + tag);
    }
    case 202: {
      if ("layout/item_program_0".equals(tag)) {
        return new ItemProgramBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_program is invalid. Received: " + tag);
    }
    case 203: {
      if ("layout/item_progress_0".equals(tag)) {
        return new LoadingIndicatorBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
    }
    // Index 204. item_progress and item_progress_simple take 203 and 204 with different classes.
    case 204: {
      if ("layout/item_progress_simple_0".equals(tag)) {
        return new ItemProgressSimpleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_progress_simple is invalid. Received: " + tag);
    }
    case 205: {
      if ("layout/item_stream_0".equals(tag)) {
        return new ProfilePreviewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_stream is invalid. Received: " + tag);
    }
    case 206: {
      if ("layout/item_subtitle_0".equals(tag)) {
        return new ContestTitleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_subtitle is invalid. Received: " + tag);
    }
    // Index 207 begins the item_synopsis layouts at 207 to 210.
    case 207: {
      if ("layout/item_synopsis_0".equals(tag)) {
        return new PostItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_synopsis is invalid. Received: " + tag);
    }
    case 208: {
      if ("layout/item_synopsis_info_0".equals(tag)) {
        return new LikesCounterBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_synopsis_info is invalid. Received: " + tag);
    }
    case 209: {
      if ("layout/item_synopsis_on_editor_fragment_0".equals(tag)) {
        return new PostDetailsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_synopsis_on_editor_fragment is invalid. Received: " + tag);
    }
    case 210: {
      if ("layout/item_synopsis_without_preview_0".equals(tag)) {
        return new ItemSynopsisWithoutPreviewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_synopsis_without_preview is invalid. Received: " + tag);
    }
    case 211: {
      if ("layout/item_title_0".equals(tag)) {
        return new FrameTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
    }
    case 212: {
      if ("layout/item_vote_component_0".equals(tag)) {
        return new VotedCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_vote_component is invalid. Received: " + tag);
    }
    case 213: {
      if ("layout/item_wide_banner_0".equals(tag)) {
        return new SingleImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_wide_banner is invalid. Received: " + tag);
    }
    // Index 214. The bottom-tab and drawer navigation layouts take 214 and 215.
    case 214: {
      if ("layout/navigation_controller_bottom_tab_0".equals(tag)) {
        return new NavigationControllerBottomTabBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for navigation_controller_bottom_tab is invalid. Received: " + tag);
    }
    case 215: {
      if ("layout/navigation_controller_drawer_0".equals(tag)) {
        return new DrawerMenuBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for navigation_controller_drawer is invalid. Received: " + tag);
    }
    // Index 216, option_item.
    case 216: {
      if ("layout/option_item_0".equals(tag)) {
        return new ActionButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for option_item is invalid. Received: " + tag);
    }
    case 217: {
      if ("layout/partial_access_setting_radio_0".equals(tag)) {
        return new RadioArrowItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_access_setting_radio is invalid. Received: " + tag);
    }
    // Index 218 begins the attached-images layouts 1 to 5 at 218 to 222. The digit is part of each
    // layout name, so tag "layout/partial_attached_images_1_0" belongs to index 218.
    case 218: {
      if ("layout/partial_attached_images_1_0".equals(tag)) {
        return new PartialAttachedImages1BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_attached_images_1 is invalid. Received: " + tag);
    }
    case 219: {
      if ("layout/partial_attached_images_2_0".equals(tag)) {
        return new PartialAttachedImages2BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_attached_images_2 is invalid. Received: " + tag);
    }
    case 220: {
      if ("layout/partial_attached_images_3_0".equals(tag)) {
        return new PartialAttachedImages3BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_attached_images_3 is invalid. Received: " + tag);
    }
    // Index 221. partial_attached_images_4 builds ImageStripBinding.
    case 221: {
      if ("layout/partial_attached_images_4_0".equals(tag)) {
        return new ImageStripBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_attached_images_4 is invalid. Received: " + tag);
    }
    case 222: {
      if ("layout/partial_attached_images_5_0".equals(tag)) {
        return new PartialAttachedImages5BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_attached_images_5 is invalid. Received: " + tag);
    }
    // Index 223 begins the partial_component layouts at 223 to 226.
    case 223: {
      if ("layout/partial_component_fire_description_0".equals(tag)) {
        return new PartialComponentFireDescriptionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_component_fire_description is invalid. Received: " + tag);
    }
    case 224: {
      if ("layout/partial_component_meeting_date_time_field_0".equals(tag)) {
        return new PartialComponentMeetingDateTimeFieldBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_component_meeting_date_time_field is invalid. Received: " + tag);
    }
    case 225: {
      if ("layout/partial_component_meeting_participant_item_0".equals(tag)) {
        return new UserItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_component_meeting_participant_item is invalid. Received: " + tag);
    }
    case 226: {
      if ("layout/partial_component_place_week_day_0".equals(tag)) {
        return new WeekDayItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_component_place_week_day is invalid. Received: " + tag);
    }
    // Index 227. The contest header and contest time take 227 and 228.
    case 227: {
      if ("layout/partial_contest_header_0".equals(tag)) {
        return new PartialContestHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_contest_header is invalid. Received: " + tag);
    }
    case 228: {
      if ("layout/partial_contest_time_0".equals(tag)) {
        return new PartialContestTimeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_contest_time is invalid. Received: " + tag);
    }
    // Index 229 begins the date partials at 229 to 232.
    case 229: {
      if ("layout/partial_date_interval_select_0".equals(tag)) {
        return new PartialDateIntervalSelectBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_date_interval_select is invalid. Received: " + tag);
    }
    case 230: {
      if ("layout/partial_date_pager_tab_0".equals(tag)) {
        return new CalendarDayItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_date_pager_tab is invalid. Received: " + tag);
    }
    case 231: {
      if ("layout/partial_date_schedule_picker_0".equals(tag)) {
        return new SwitchOptionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_date_schedule_picker is invalid. Received: " + tag);
    }
    case 232: {
      if ("layout/partial_date_time_interval_0".equals(tag)) {
        return new ContestTimeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_date_time_interval is invalid. Received: " + tag);
    }
    // Index 233 begins the debug partials at 233 to 235.
    case 233: {
      if ("layout/partial_debug_button_0".equals(tag)) {
        return new PartialDebugButtonBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_debug_button is invalid. Received: " + tag);
    }
    case 234: {
      if ("layout/partial_debug_switch_0".equals(tag)) {
        return new SwitchBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_debug_switch is invalid. Received: " + tag);
    }
    case 235: {
      if ("layout/partial_debug_text_input_0".equals(tag)) {
        return new PartialDebugTextInputBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_debug_text_input is invalid. Received: " + tag);
    }
    case 236: {
      if ("layout/partial_description_expandable_0".equals(tag)) {
        return new PartialDescriptionExpandableBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_description_expandable is invalid. Received: " + tag);
    }
    case 237: {
      if ("layout/partial_divider_0".equals(tag)) {
        return new PartialDividerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_divider is invalid. Received: " + tag);
    }
    case 238: {
      if ("layout/partial_education_btn_0".equals(tag)) {
        return new CheckedTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_education_btn is invalid. Received: " + tag);
    }
    case 239: {
      if ("layout/partial_education_checkbox_0".equals(tag)) {
        return new PartialEducationCheckboxBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_education_checkbox is invalid. Received: " + tag);
    }
    case 240: {
      if ("layout/partial_favorite_0".equals(tag)) {
        return new FavoriteBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_favorite is invalid. Received: " + tag);
    }
    case 241: {
      if ("layout/partial_fire_on_air_0".equals(tag)) {
        return new CircleBadgeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_fire_on_air is invalid. Received: " + tag);
    }
    case 242: {
      if ("layout/partial_footer_tab_0".equals(tag)) {
        return new PartialFooterTabBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_footer_tab is invalid. Received: " + tag);
    }
    // Index 243 begins the general option partials at 243 to 245. The "2" and "3" belong to the
    // layout names, so their tags read "layout/partial_general_option2_0" and
    // "layout/partial_general_option3_0".
    case 243: {
      if ("layout/partial_general_option_0".equals(tag)) {
        return new PartialGeneralOptionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_general_option is invalid. Received: " + tag);
    }
    case 244: {
      if ("layout/partial_general_option2_0".equals(tag)) {
        return new SettingsRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_general_option2 is invalid. Received: " + tag);
    }
    case 245: {
      if ("layout/partial_general_option3_0".equals(tag)) {
        return new SettingRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_general_option3 is invalid. Received: " + tag);
    }
    // Index 246, partial_geo_map_mini2.
    case 246: {
      if ("layout/partial_geo_map_mini2_0".equals(tag)) {
        return new MapFabBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_geo_map_mini2 is invalid. Received: " + tag);
    }
    case 247: {
      if ("layout/partial_grid_menu_0".equals(tag)) {
        return new GridBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_grid_menu is invalid. Received: " + tag);
    }
    case 248: {
      if ("layout/partial_grid_span_2_0".equals(tag)) {
        return new RecyclerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_grid_span_2 is invalid. Received: " + tag);
    }
    case 249: {
      if ("layout/partial_group_header_0".equals(tag)) {
        return new PartialGroupHeaderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_group_header is invalid. Received: " + tag);
    }
    // Index 250, the last case of this block: (250 - 1) / 50 = 4.
    case 250: {
      if ("layout/partial_image_0".equals(tag)) {
        return new PartialImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_image is invalid. Received: " + tag);
    }
  }
  // Reached only for an id outside 201 to 250.
  return null;
}
/**
 * Builds the binding for indexes 251 to 300, chosen when (index - 1) / 50 = 5. For example,
 * saas_simple_text has index 292, 291 / 50 = 5, and tag "layout/saas_simple_text_0" builds
 * SaasSimpleTextBindingImpl. Mismatched tags throw, and ids outside the range fall to return null.
 */
private ViewDataBinding createBindings251To300(androidx.databinding.DataBindingComponent component, View view, int id, Object tag) {
  switch(id)
  {
    // Index 251, the first of this block: (251 - 1) / 50 = 5.
    case 251: {
      if ("layout/partial_image_slider_0".equals(tag)) {
        return new ViewPagerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_image_slider is invalid. Received: " + tag);
    }
    case 252: {
      if ("layout/partial_input_spinner_0".equals(tag)) {
        return new PartialInputSpinnerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_input_spinner is invalid. Received: " + tag);
    }
    case 253: {
      if ("layout/partial_likes_counter_0".equals(tag)) {
        return new LikeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_likes_counter is invalid. Received: " + tag);
    }
    case 254: {
      if ("layout/partial_locality_header_0".equals(tag)) {
        return new HeaderItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_locality_header is invalid. Received: " + tag);
    }
    // Index 255, partial_meeting_actions.
    case 255: {
      if ("layout/partial_meeting_actions_0".equals(tag)) {
        return new PartialMeetingActionsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_meeting_actions is invalid. Received: " + tag);
    }
    case 256: {
      if ("layout/partial_my_profile_text_field_0".equals(tag)) {
        return new DividerRowBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_my_profile_text_field is invalid. Received: " + tag);
    }
    case 257: {
      if ("layout/partial_news_attach_0".equals(tag)) {
        return new ItemSubscribeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_news_attach is invalid. Received: " + tag);
    }
    case 258: {
      if ("layout/partial_opening_hours_0".equals(tag)) {
        return new OpeningHoursBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_opening_hours is invalid. Received: " + tag);
    }
    case 259: {
      if ("layout/partial_options_0".equals(tag)) {
        return new OptionsListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_options is invalid. Received: " + tag);
    }
    case 260: {
      if ("layout/partial_participant_list_0".equals(tag)) {
        return new AddParticipantsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_participant_list is invalid. Received: " + tag);
    }
    // Index 261. The place address, entity header and picker partials take 261 to 263.
    case 261: {
      if ("layout/partial_place_address_0".equals(tag)) {
        return new AddressSectionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_place_address is invalid. Received: " + tag);
    }
    case 262: {
      if ("layout/partial_place_entity_header_0".equals(tag)) {
        return new PartialPlaceEntityHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_place_entity_header is invalid. Received: " + tag);
    }
    case 263: {
      if ("layout/partial_place_picker_0".equals(tag)) {
        return new PartialPlacePickerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_place_picker is invalid. Received: " + tag);
    }
    // Index 264 begins the poll partials, which run to 271; result and input variants each have
    // their own case.
    case 264: {
      if ("layout/partial_poll_checkbox_text_0".equals(tag)) {
        return new CheckBoxBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_checkbox_text is invalid. Received: " + tag);
    }
    case 265: {
      if ("layout/partial_poll_container_0".equals(tag)) {
        return new VoteBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_container is invalid. Received: " + tag);
    }
    case 266: {
      if ("layout/partial_poll_image_0".equals(tag)) {
        return new CheckBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_image is invalid. Received: " + tag);
    }
    case 267: {
      if ("layout/partial_poll_result_image_0".equals(tag)) {
        return new PartialPollResultImageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_result_image is invalid. Received: " + tag);
    }
    case 268: {
      if ("layout/partial_poll_result_stars_0".equals(tag)) {
        return new PartialPollResultStarsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_result_stars is invalid. Received: " + tag);
    }
    case 269: {
      if ("layout/partial_poll_result_text_0".equals(tag)) {
        return new ProgressCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_result_text is invalid. Received: " + tag);
    }
    case 270: {
      if ("layout/partial_poll_stars_0".equals(tag)) {
        return new ItemRatingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_stars is invalid. Received: " + tag);
    }
    case 271: {
      if ("layout/partial_poll_write_in_0".equals(tag)) {
        return new CheckableInputBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_poll_write_in is invalid. Received: " + tag);
    }
    // Index 272. partial_progress and partial_progress_bar_cover_zalvero take 272 and 273.
    case 272: {
      if ("layout/partial_progress_0".equals(tag)) {
        return new ProgressBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_progress is invalid. Received: " + tag);
    }
    case 273: {
      if ("layout/partial_progress_bar_cover_zalvero_0".equals(tag)) {
        return new LoaderBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_progress_bar_cover_zalvero is invalid. Received: " + tag);
    }
    // Index 274, partial_synergy_auth_field.
    case 274: {
      if ("layout/partial_synergy_auth_field_0".equals(tag)) {
        return new InputFieldBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_synergy_auth_field is invalid. Received: " + tag);
    }
    case 275: {
      if ("layout/partial_text_gap_0".equals(tag)) {
        return new PartialTextGapBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_text_gap is invalid. Received: " + tag);
    }
    case 276: {
      if ("layout/partial_user_group_picker_0".equals(tag)) {
        return new PartialUserGroupPickerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_user_group_picker is invalid. Received: " + tag);
    }
    case 277: {
      if ("layout/partial_website_link_0".equals(tag)) {
        return new WebsiteBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_website_link is invalid. Received: " + tag);
    }
    case 278: {
      if ("layout/partial_workshop_buttons_0".equals(tag)) {
        return new DialogButtonsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for partial_workshop_buttons is invalid. Received: " + tag);
    }
    // Index 279 begins the photo_slider layouts at 279 to 283.
    case 279: {
      if ("layout/photo_slider_0".equals(tag)) {
        return new PhotoSliderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for photo_slider is invalid. Received: " + tag);
    }
    case 280: {
      if ("layout/photo_slider_bottom_controls_0".equals(tag)) {
        return new VideoControlsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for photo_slider_bottom_controls is invalid. Received: " + tag);
    }
    case 281: {
      if ("layout/photo_slider_photo_slide_0".equals(tag)) {
        return new PhotoSliderPhotoSlideBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for photo_slider_photo_slide is invalid. Received: " + tag);
    }
    case 282: {
      if ("layout/photo_slider_top_controls_0".equals(tag)) {
        return new SliderCounterBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for photo_slider_top_controls is invalid. Received: " + tag);
    }
    case 283: {
      if ("layout/photo_slider_video_slide_0".equals(tag)) {
        return new PhotoSliderVideoSlideBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for photo_slider_video_slide is invalid. Received: " + tag);
    }
    // Index 284. playback_control_view builds ActionBarBindingImpl.
    case 284: {
      if ("layout/playback_control_view_0".equals(tag)) {
        return new ActionBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for playback_control_view is invalid. Received: " + tag);
    }
    case 285: {
      if ("layout/popup_divider_0".equals(tag)) {
        return new SpacerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for popup_divider is invalid. Received: " + tag);
    }
    // Index 286 builds ChannelItemBinding, which is a different class from the
    // ChannelItemBindingImpl built by case 12.
    case 286: {
      if ("layout/post_full_presentation_0".equals(tag)) {
        return new ChannelItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for post_full_presentation is invalid. Received: " + tag);
    }
    // Index 287 begins the saas dialog and choice layouts, which run to 294.
    case 287: {
      if ("layout/saas_dialog_wrap_match_0".equals(tag)) {
        return new TitleContentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_dialog_wrap_match is invalid. Received: " + tag);
    }
    case 288: {
      if ("layout/saas_dialog_wrap_wrap_0".equals(tag)) {
        return new SaasDialogWrapWrapBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_dialog_wrap_wrap is invalid. Received: " + tag);
    }
    case 289: {
      if ("layout/saas_multiple_choice_0".equals(tag)) {
        return new SaasMultipleChoiceBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_multiple_choice is invalid. Received: " + tag);
    }
    case 290: {
      if ("layout/saas_multiple_choice_checkbox_item_0".equals(tag)) {
        return new CheckedTextItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_multiple_choice_checkbox_item is invalid. Received: " + tag);
    }
    // Index 291. The multiple-choice layout, its checkbox item and its select variant take 289 to
    // 291.
    case 291: {
      if ("layout/saas_multiple_choice_select_0".equals(tag)) {
        return new MultipleChoiceBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_multiple_choice_select is invalid. Received: " + tag);
    }
    case 292: {
      if ("layout/saas_simple_text_0".equals(tag)) {
        return new SaasSimpleTextBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_simple_text is invalid. Received: " + tag);
    }
    case 293: {
      if ("layout/saas_single_choice_0".equals(tag)) {
        return new ChoicesBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_single_choice is invalid. Received: " + tag);
    }
    case 294: {
      if ("layout/saas_single_choice_rb_item_0".equals(tag)) {
        return new SaasSingleChoiceRbItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for saas_single_choice_rb_item is invalid. Received: " + tag);
    }
    // Index 295, user_verified_badge.
    case 295: {
      if ("layout/user_verified_badge_0".equals(tag)) {
        return new VerifiedBadgeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for user_verified_badge is invalid. Received: " + tag);
    }
    // Index 296 begins the view_ layouts, which run to 318 across this block and the next.
    case 296: {
      if ("layout/view_access_list_item_0".equals(tag)) {
        return new ViewAccessListItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_access_list_item is invalid. Received: " + tag);
    }
    // Index 297 builds ListBindingImpl. Case 15 builds the separately imported ListBinding.
    case 297: {
      if ("layout/view_act_scenes_0".equals(tag)) {
        return new ListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_act_scenes is invalid. Received: " + tag);
    }
    case 298: {
      if ("layout/view_add_video_set_0".equals(tag)) {
        return new ViewAddVideoSetBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_add_video_set is invalid. Received: " + tag);
    }
    case 299: {
      if ("layout/view_add_video_set_mini_0".equals(tag)) {
        return new IconTitleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_add_video_set_mini is invalid. Received: " + tag);
    }
    // Index 300, the last case of this block: (300 - 1) / 50 = 5.
    case 300: {
      if ("layout/view_alert_0".equals(tag)) {
        return new MessageCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_alert is invalid. Received: " + tag);
    }
  }
  // Reached only for an id outside 251 to 300.
  return null;
}
/**
 * Builds the binding for indexes 301 to 318, the only block with fewer than 50 cases. Its quotient
 * 6 would also cover 301 to 350, but the static block never assigns an index above 318, so those
 * cases do not exist. For example, view_video_set_list_item has index 318, 317 / 50 = 6, and tag
 * "layout/view_video_set_list_item_0" yields FeedItemBinding.
 */
private ViewDataBinding createBindings301To318(androidx.databinding.DataBindingComponent component, View view, int id, Object tag) {
  switch(id)
  {
    // Index 301, the first of this block: (301 - 1) / 50 = 6.
    case 301: {
      if ("layout/view_banner_window_0".equals(tag)) {
        return new BannerButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_banner_window is invalid. Received: " + tag);
    }
    case 302: {
      if ("layout/view_choose_stream_dialog_0".equals(tag)) {
        return new ViewChooseStreamDialogBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_choose_stream_dialog is invalid. Received: " + tag);
    }
    case 303: {
      if ("layout/view_current_events_0".equals(tag)) {
        return new RecyclerRefreshBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_current_events is invalid. Received: " + tag);
    }
    // Index 304. view_fire_content builds PersonCardBinding.
    case 304: {
      if ("layout/view_fire_content_0".equals(tag)) {
        return new PersonCardBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_fire_content is invalid. Received: " + tag);
    }
    case 305: {
      if ("layout/view_full_size_image_viewer_0".equals(tag)) {
        return new PagerControlsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_full_size_image_viewer is invalid. Received: " + tag);
    }
    case 306: {
      if ("layout/view_group_picker_item_0".equals(tag)) {
        return new ViewGroupPickerItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_group_picker_item is invalid. Received: " + tag);
    }
    // Index 307. The hash tag view and its dialog take 307 and 308.
    case 307: {
      if ("layout/view_hash_tag_0".equals(tag)) {
        return new ViewHashTagBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_hash_tag is invalid. Received: " + tag);
    }
    case 308: {
      if ("layout/view_hash_tag_dialog_0".equals(tag)) {
        return new HashTagsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_hash_tag_dialog is invalid. Received: " + tag);
    }
    case 309: {
      if ("layout/view_pick_access_0".equals(tag)) {
        return new PartialOptionsBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_pick_access is invalid. Received: " + tag);
    }
    // Index 310. The role picker and its all-roles controller take 310 and 311.
    case 310: {
      if ("layout/view_role_picker_0".equals(tag)) {
        return new RolePickerBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_role_picker is invalid. Received: " + tag);
    }
    case 311: {
      if ("layout/view_role_picker_all_roles_controller_0".equals(tag)) {
        return new CheckerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_role_picker_all_roles_controller is invalid. Received: " + tag);
    }
    case 312: {
      if ("layout/view_stream_list_item_0".equals(tag)) {
        return new ViewStreamListItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_stream_list_item is invalid. Received: " + tag);
    }
    // Index 313. The digits in view_university2035_auth are part of the layout name and appear
    // unchanged in the tag.
    case 313: {
      if ("layout/view_university2035_auth_0".equals(tag)) {
        return new WebAuthBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_university2035_auth is invalid. Received: " + tag);
    }
    case 314: {
      if ("layout/view_user_picker_item_0".equals(tag)) {
        return new ProfileItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_user_picker_item is invalid. Received: " + tag);
    }
    case 315: {
      if ("layout/view_user_rel_type_picker_wrap_0".equals(tag)) {
        return new ViewUserRelTypePickerWrapBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_user_rel_type_picker_wrap is invalid. Received: " + tag);
    }
    // Index 316 begins the video set layouts at 316 to 318.
    case 316: {
      if ("layout/view_video_set_item_0".equals(tag)) {
        return new ViewVideoSetItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_video_set_item is invalid. Received: " + tag);
    }
    case 317: {
      if ("layout/view_video_set_list_0".equals(tag)) {
        return new ViewVideoSetListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_video_set_list is invalid. Received: " + tag);
    }
    // Index 318, the highest index, from the last put in the static block.
    case 318: {
      if ("layout/view_video_set_list_item_0".equals(tag)) {
        return new FeedItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for view_video_set_list_item is invalid. Received: " + tag);
    }
  }
  // Reached only for an id outside 301 to 318.
  return null;
}
  /**
   * Returns a new two-element list on each call, holding a fresh instance of each mapper. The list
   * is sized 2 to hold exactly these entries. The first comes from the androidx base adapters
   * package; the second is a DataBinderMapperImpl from another package. Nothing in the list
   * depends on this instance.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    // First entry: the mapper from the androidx.databinding.library.baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second entry: a mapper class with the same simple name from another package, created with
    // its no-argument constructor.
    result.add(new biz.talretix.fire_android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a single root view. The layout id becomes its dense index, a tag is required,
   * and the index picks a factory block. Worked example: item_place has index 201, (201 - 1) / 50
   * = 4, so createBindings201To250 runs and, for tag "layout/item_place_0", returns a
   * PlaceItemBinding. An unknown layout id returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId is not a key, which the test below treats as a layout this
    // mapper does not know.
    int localizedLayoutId = idToLayoutIndex.get(layoutId);
    // An unknown layout skips the tag check and drops to the final return null, so a missing tag
    // is an error only for layouts listed in idToLayoutIndex.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the factory compares against this same object.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch, so the factory methods never see one; otherwise
      // their equals checks would send it to the per-layout IllegalArgumentException instead of
      // this message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout indexes are split into blocks of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Indexes 1 to 50; for example, index 7 gives 6 / 50 = 0.
        case 0: {
          return createBindings1To50(component, view, localizedLayoutId, tag);
        }
        // Indexes 51 to 100; for example, index 62 gives 61 / 50 = 1.
        case 1: {
          return createBindings51To100(component, view, localizedLayoutId, tag);
        }
        // Indexes 101 to 150; for example, index 101 gives 100 / 50 = 2.
        case 2: {
          return createBindings101To150(component, view, localizedLayoutId, tag);
        }
        // Indexes 151 to 200; for example, index 200 gives 199 / 50 = 3.
        case 3: {
          return createBindings151To200(component, view, localizedLayoutId, tag);
        }
        // Indexes 201 to 250; for example, index 250 gives 249 / 50 = 4.
        case 4: {
          return createBindings201To250(component, view, localizedLayoutId, tag);
        }
        // Indexes 251 to 300; for example, index 251 gives 250 / 50 = 5.
        case 5: {
          return createBindings251To300(component, view, localizedLayoutId, tag);
        }
        // Indexes 301 to 318. The quotient 6 also spans 319 to 350, but no index that high is
        // assigned.
        case 6: {
          return createBindings301To318(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a layout id this mapper does not list; a known id always returns a binding or
    // throws.
    return null;
  }

  /**
   * Overload for a layout bound over several root views. It returns null when views is null or
   * empty. For a known layout it reads only views[0]'s tag and throws if that tag is null. In
   * every path that does not throw it returns null, because no factory method is called from here.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // Tested first, so views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout is not in the index table.
    int localizedLayoutId = idToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its LayoutIds value. A null tag and an unknown tag both
   * give 0. For example, "layout/component_quiz_0" returns LayoutIds.component_quiz, while
   * "layout/component_quiz_1" returns 0. The value returned is the resource id, not the dense
   * index used by the factories.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never triggers LayoutTagHolder's static initializer.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagHolder runs its static block under the JVM's
    // class-initialization lock, so the map is filled once even with concurrent callers; later
    // calls only read it.
    Integer tmpVal = LayoutTagHolder.tagToLayoutId.get(tag);
    // The map holds boxed Integers; the null test keeps an unknown tag from throwing a
    // NullPointerException on unboxing and turns it into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag map in its own class so the map is built only when getLayoutId first needs it.
   * Keys are the exact tag strings that the factory cases compare against, and values are
   * LayoutIds values.
   */
  private static class LayoutTagHolder {
    /**
     * HashMap rounds the capacity of 319 up to a 512-bucket table with a resize threshold of 384
     * at the default 0.75 load factor, so all 319 entries fit without rehashing. 319 is the 318
     * layouts plus the second tag for component_event_list_item.
     */
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(319);

    static {
      // Each layout copies its LayoutIds value into a local int and then puts it. The local only
      // names the value; what must stay in step with the factories is the key string, which has to
      // match the literal in the corresponding case character for character.
      int LAYOUT_ACTIVITY_TEST = LayoutIds.activity_test;
      // With this entry, getLayoutId("layout/activity_test_0") returns LayoutIds.activity_test,
      // and idToLayoutIndex maps that value to index 1.
      tagToLayoutId.put("layout/activity_test_0", LAYOUT_ACTIVITY_TEST);
      int LAYOUT_BOTTOM_POPUP_TITLE = LayoutIds.bottom_popup_title;
      tagToLayoutId.put("layout/bottom_popup_title_0", LAYOUT_BOTTOM_POPUP_TITLE);
      int LAYOUT_ZALVERO_ALERT_DIALOG = LayoutIds.zalvero_alert_dialog;
      tagToLayoutId.put("layout/zalvero_alert_dialog_0", LAYOUT_ZALVERO_ALERT_DIALOG);
      int LAYOUT_ZALVERO_CALENDAR_DAY = LayoutIds.zalvero_calendar_day;
      tagToLayoutId.put("layout/zalvero_calendar_day_0", LAYOUT_ZALVERO_CALENDAR_DAY);
      int LAYOUT_ZALVERO_CALENDAR_VIEW = LayoutIds.zalvero_calendar_view;
      tagToLayoutId.put("layout/zalvero_calendar_view_0", LAYOUT_ZALVERO_CALENDAR_VIEW);
      int LAYOUT_CHANNEL_DATE_HEADER_LAYOUT = LayoutIds.channel_date_header_layout;
      tagToLayoutId.put("layout/channel_date_header_layout_0", LAYOUT_CHANNEL_DATE_HEADER_LAYOUT);
      int LAYOUT_CHANNEL_FEED_ITEM = LayoutIds.channel_feed_item;
      tagToLayoutId.put("layout/channel_feed_item_0", LAYOUT_CHANNEL_FEED_ITEM);
      int LAYOUT_CHANNEL_FEED_ITEM_CONTROLS = LayoutIds.channel_feed_item_controls;
      tagToLayoutId.put("layout/channel_feed_item_controls_0", LAYOUT_CHANNEL_FEED_ITEM_CONTROLS);
      int LAYOUT_CHANNEL_IMAGE_MESSAGE_INC = LayoutIds.channel_image_message_inc;
      tagToLayoutId.put("layout/channel_image_message_inc_0", LAYOUT_CHANNEL_IMAGE_MESSAGE_INC);
      int LAYOUT_CHANNEL_IMAGE_MESSAGE_OUT = LayoutIds.channel_image_message_out;
      tagToLayoutId.put("layout/channel_image_message_out_0", LAYOUT_CHANNEL_IMAGE_MESSAGE_OUT);
      int LAYOUT_CHANNEL_TEXT_MESSAGE_INC = LayoutIds.channel_text_message_inc;
      tagToLayoutId.put("layout/channel_text_message_inc_0", LAYOUT_CHANNEL_TEXT_MESSAGE_INC);
      int LAYOUT_CHANNEL_TEXT_MESSAGE_OUT = LayoutIds.channel_text_message_out;
      tagToLayoutId.put("layout/channel_text_message_out_0", LAYOUT_CHANNEL_TEXT_MESSAGE_OUT);
      int LAYOUT_CHANNEL_TEXT_PARTIAL = LayoutIds.channel_text_partial;
      // Round trip: this tag gives LayoutIds.channel_text_partial, which maps to index 13, and
      // case 13 checks the same string.
      tagToLayoutId.put("layout/channel_text_partial_0", LAYOUT_CHANNEL_TEXT_PARTIAL);
      int LAYOUT_COMPONENT_ACCESS_CHECK = LayoutIds.component_access_check;
      tagToLayoutId.put("layout/component_access_check_0", LAYOUT_COMPONENT_ACCESS_CHECK);
      int LAYOUT_COMPONENT_ACCESS_CHECK_DIALOG_USER = LayoutIds.component_access_check_dialog_user;
      tagToLayoutId.put("layout/component_access_check_dialog_user_0", LAYOUT_COMPONENT_ACCESS_CHECK_DIALOG_USER);
      int LAYOUT_COMPONENT_ACCESS_SECTION = LayoutIds.component_access_section;
      tagToLayoutId.put("layout/component_access_section_0", LAYOUT_COMPONENT_ACCESS_SECTION);
      int LAYOUT_COMPONENT_ACCESS_SETTINGS = LayoutIds.component_access_settings;
      tagToLayoutId.put("layout/component_access_settings_0", LAYOUT_COMPONENT_ACCESS_SETTINGS);
      int LAYOUT_COMPONENT_ACCESSES = LayoutIds.component_accesses;
      tagToLayoutId.put("layout/component_accesses_0", LAYOUT_COMPONENT_ACCESSES);
      int LAYOUT_COMPONENT_ASK_QUESTION = LayoutIds.component_ask_question;
      tagToLayoutId.put("layout/component_ask_question_0", LAYOUT_COMPONENT_ASK_QUESTION);
      int LAYOUT_COMPONENT_ASK_QUESTION_ADDRESSEE = LayoutIds.component_ask_question_addressee;
      tagToLayoutId.put("layout/component_ask_question_addressee_0", LAYOUT_COMPONENT_ASK_QUESTION_ADDRESSEE);
      int LAYOUT_COMPONENT_ASSET_SLIDE = LayoutIds.component_asset_slide;
      tagToLayoutId.put("layout/component_asset_slide_0", LAYOUT_COMPONENT_ASSET_SLIDE);
      int LAYOUT_COMPONENT_AUTH = LayoutIds.component_auth;
      tagToLayoutId.put("layout/component_auth_0", LAYOUT_COMPONENT_AUTH);
      int LAYOUT_COMPONENT_AUTH_EMAIL = LayoutIds.component_auth_email;
      tagToLayoutId.put("layout/component_auth_email_0", LAYOUT_COMPONENT_AUTH_EMAIL);
      int LAYOUT_COMPONENT_AUTH_MAGIC_LINK = LayoutIds.component_auth_magic_link;
      tagToLayoutId.put("layout/component_auth_magic_link_0", LAYOUT_COMPONENT_AUTH_MAGIC_LINK);
      int LAYOUT_COMPONENT_AUTH_NG_OSTROV = LayoutIds.component_auth_ng_ostrov;
      tagToLayoutId.put("layout/component_auth_ng_ostrov_0", LAYOUT_COMPONENT_AUTH_NG_OSTROV);
      int LAYOUT_COMPONENT_AUTH_NG_REGISTER_PART = LayoutIds.component_auth_ng_register_part;
      tagToLayoutId.put("layout/component_auth_ng_register_part_0", LAYOUT_COMPONENT_AUTH_NG_REGISTER_PART);
      int LAYOUT_COMPONENT_AUTH_NG_SPBILF = LayoutIds.component_auth_ng_spbilf;
      tagToLayoutId.put("layout/component_auth_ng_spbilf_0", LAYOUT_COMPONENT_AUTH_NG_SPBILF);
      int LAYOUT_COMPONENT_AUTH_PHONE_SMS = LayoutIds.component_auth_phone_sms;
      tagToLayoutId.put("layout/component_auth_phone_sms_0", LAYOUT_COMPONENT_AUTH_PHONE_SMS);
      int LAYOUT_COMPONENT_AUTH_PHONE_SMS_1 = LayoutIds.component_auth_phone_sms_1;
      tagToLayoutId.put("layout/component_auth_phone_sms_1_0", LAYOUT_COMPONENT_AUTH_PHONE_SMS_1);
      int LAYOUT_COMPONENT_AUTH_PHONE_SMS_2 = LayoutIds.component_auth_phone_sms_2;
      tagToLayoutId.put("layout/component_auth_phone_sms_2_0", LAYOUT_COMPONENT_AUTH_PHONE_SMS_2);
      int LAYOUT_COMPONENT_BROADCAST_LIVE = LayoutIds.component_broadcast_live;
      // The key holds the layout name unchanged, so its spelling must match case 31's literal
      // exactly.
      tagToLayoutId.put("layout/component_broadcast_live_0", LAYOUT_COMPONENT_BROADCAST_LIVE);
      int LAYOUT_COMPONENT_CALENDAR = LayoutIds.component_calendar;
      tagToLayoutId.put("layout/component_calendar_0", LAYOUT_COMPONENT_CALENDAR);
      int LAYOUT_COMPONENT_CALENDAR_HEADER = LayoutIds.component_calendar_header;
      tagToLayoutId.put("layout/component_calendar_header_0", LAYOUT_COMPONENT_CALENDAR_HEADER);
      int LAYOUT_COMPONENT_ZALVERO_AUTH_REGISTRATION_DIALOG = LayoutIds.component_zalvero_auth_registration_dialog;
      tagToLayoutId.put("layout/component_zalvero_auth_registration_dialog_0", LAYOUT_COMPONENT_ZALVERO_AUTH_REGISTRATION_DIALOG);
      int LAYOUT_COMPONENT_CHANNEL_CREATE = LayoutIds.component_channel_create;
      tagToLayoutId.put("layout/component_channel_create_0", LAYOUT_COMPONENT_CHANNEL_CREATE);
      int LAYOUT_COMPONENT_CHANNEL_INPUT_ATTACH = LayoutIds.component_channel_input_attach;
      tagToLayoutId.put("layout/component_channel_input_attach_0", LAYOUT_COMPONENT_CHANNEL_INPUT_ATTACH);
      int LAYOUT_COMPONENT_CHANNEL_LIST_ITEM = LayoutIds.component_channel_list_item;
      tagToLayoutId.put("layout/component_channel_list_item_0", LAYOUT_COMPONENT_CHANNEL_LIST_ITEM);
      int LAYOUT_COMPONENT_CHANNEL_WORKSHOP = LayoutIds.component_channel_workshop;
      tagToLayoutId.put("layout/component_channel_workshop_0", LAYOUT_COMPONENT_CHANNEL_WORKSHOP);
      int LAYOUT_COMPONENT_CHANNEL_WORKSHOP_AVATAR_VIEW = LayoutIds.component_channel_workshop_avatar_view;
      tagToLayoutId.put("layout/component_channel_workshop_avatar_view_0", LAYOUT_COMPONENT_CHANNEL_WORKSHOP_AVATAR_VIEW);
      int LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_ACCESS = LayoutIds.component_channel_workshop_section_access;
      tagToLayoutId.put("layout/component_channel_workshop_section_access_0", LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_ACCESS);
      int LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_ACCESS_ITEM = LayoutIds.component_channel_workshop_section_access_item;
      tagToLayoutId.put("layout/component_channel_workshop_section_access_item_0", LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_ACCESS_ITEM);
      int LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_ARCHIVE = LayoutIds.component_channel_workshop_section_archive;
      tagToLayoutId.put("layout/component_channel_workshop_section_archive_0", LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_ARCHIVE);
      int LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_PRIMARY = LayoutIds.component_channel_workshop_section_primary;
      tagToLayoutId.put("layout/component_channel_workshop_section_primary_0", LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_PRIMARY);
      int LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_SECONDARY = LayoutIds.component_channel_workshop_section_secondary;
      tagToLayoutId.put("layout/component_channel_workshop_section_secondary_0", LAYOUT_COMPONENT_CHANNEL_WORKSHOP_SECTION_SECONDARY);
      int LAYOUT_COMPONENT_COMMENT = LayoutIds.component_comment;
      tagToLayoutId.put("layout/component_comment_0", LAYOUT_COMPONENT_COMMENT);
      int LAYOUT_COMPONENT_COMMENT_TARGET_NEWS = LayoutIds.component_comment_target_news;
      tagToLayoutId.put("layout/component_comment_target_news_0", LAYOUT_COMPONENT_COMMENT_TARGET_NEWS);
      int LAYOUT_COMPONENT_COMMENT_TARGET_POST = LayoutIds.component_comment_target_post;
      tagToLayoutId.put("layout/component_comment_target_post_0", LAYOUT_COMPONENT_COMMENT_TARGET_POST);
      int LAYOUT_COMPONENT_COMMENTS = LayoutIds.component_comments;
      tagToLayoutId.put("layout/component_comments_0", LAYOUT_COMPONENT_COMMENTS);
      int LAYOUT_COMPONENT_COMMENTS_CONTROLS = LayoutIds.component_comments_controls;
      tagToLayoutId.put("layout/component_comments_controls_0", LAYOUT_COMPONENT_COMMENTS_CONTROLS);
      int LAYOUT_COMPONENT_COMPANY_CAROUSEL = LayoutIds.component_company_carousel;
      // This key resolves to the layout at index 50, the last index of the first factory block.
      tagToLayoutId.put("layout/component_company_carousel_0", LAYOUT_COMPONENT_COMPANY_CAROUSEL);
      int LAYOUT_COMPONENT_COMPANY_LIST_GRID_ITEM = LayoutIds.component_company_list_grid_item;
      // This key resolves to the layout at index 51, the first index of the second factory block.
      tagToLayoutId.put("layout/component_company_list_grid_item_0", LAYOUT_COMPONENT_COMPANY_LIST_GRID_ITEM);
      int LAYOUT_COMPONENT_COMPANY_LIST_ITEM_SMALL = LayoutIds.component_company_list_item_small;
      tagToLayoutId.put("layout/component_company_list_item_small_0", LAYOUT_COMPONENT_COMPANY_LIST_ITEM_SMALL);
      int LAYOUT_COMPONENT_CONTEST_LIST_ITEM = LayoutIds.component_contest_list_item;
      tagToLayoutId.put("layout/component_contest_list_item_0", LAYOUT_COMPONENT_CONTEST_LIST_ITEM);
      int LAYOUT_COMPONENT_CONTEST_REGISTRATION = LayoutIds.component_contest_registration;
      tagToLayoutId.put("layout/component_contest_registration_0", LAYOUT_COMPONENT_CONTEST_REGISTRATION);
      int LAYOUT_COMPONENT_CONTEST_UNREGISTER_DIALOG = LayoutIds.component_contest_unregister_dialog;
      tagToLayoutId.put("layout/component_contest_unregister_dialog_0", LAYOUT_COMPONENT_CONTEST_UNREGISTER_DIALOG);
      int LAYOUT_COMPONENT_CREATE_NEWS = LayoutIds.component_create_news;
      tagToLayoutId.put("layout/component_create_news_0", LAYOUT_COMPONENT_CREATE_NEWS);
      int LAYOUT_COMPONENT_CURRENT_EVENTS_LIST_NO_DATA = LayoutIds.component_current_events_list_no_data;
      tagToLayoutId.put("layout/component_current_events_list_no_data_0", LAYOUT_COMPONENT_CURRENT_EVENTS_LIST_NO_DATA);
      int LAYOUT_COMPONENT_DATE_TABS = LayoutIds.component_date_tabs;
      tagToLayoutId.put("layout/component_date_tabs_0", LAYOUT_COMPONENT_DATE_TABS);
      int LAYOUT_COMPONENT_DEFAULT_LIST_ITEM = LayoutIds.component_default_list_item;
      tagToLayoutId.put("layout/component_default_list_item_0", LAYOUT_COMPONENT_DEFAULT_LIST_ITEM);
      int LAYOUT_COMPONENT_DOSSIER = LayoutIds.component_dossier;
      tagToLayoutId.put("layout/component_dossier_0", LAYOUT_COMPONENT_DOSSIER);
      int LAYOUT_COMPONENT_EDITORIAL_SYNOPSIS_SHOW_INFO = LayoutIds.component_editorial_synopsis_show_info;
      tagToLayoutId.put("layout/component_editorial_synopsis_show_info_0", LAYOUT_COMPONENT_EDITORIAL_SYNOPSIS_SHOW_INFO);
      int LAYOUT_COMPONENT_EVENT_LIST_ITEM = LayoutIds.component_event_list_item;
      // Plain tag for component_event_list_item; it is the string that case 62 tests first.
      tagToLayoutId.put("layout/component_event_list_item_0", LAYOUT_COMPONENT_EVENT_LIST_ITEM);
      // Second key for the same value. Both the plain and the sw600dp tag resolve to
      // component_event_list_item, which is why this map holds one more entry than
      // idToLayoutIndex.
      tagToLayoutId.put("layout-sw600dp/component_event_list_item_0", LAYOUT_COMPONENT_EVENT_LIST_ITEM);
      int LAYOUT_COMPONENT_EVENT_WORKSHOP = LayoutIds.component_event_workshop;
      tagToLayoutId.put("layout/component_event_workshop_0", LAYOUT_COMPONENT_EVENT_WORKSHOP);
      int LAYOUT_COMPONENT_EVENT_WORKSHOP_PLACE_ITEM = LayoutIds.component_event_workshop_place_item;
      tagToLayoutId.put("layout/component_event_workshop_place_item_0", LAYOUT_COMPONENT_EVENT_WORKSHOP_PLACE_ITEM);
      int LAYOUT_COMPONENT_EVENT_WORKSHOP_SCHEDULE_DATE = LayoutIds.component_event_workshop_schedule_date;
      tagToLayoutId.put("layout/component_event_workshop_schedule_date_0", LAYOUT_COMPONENT_EVENT_WORKSHOP_SCHEDULE_DATE);
      int LAYOUT_COMPONENT_EVENT_WORKSHOP_SCHEDULE_LINE = LayoutIds.component_event_workshop_schedule_line;
      tagToLayoutId.put("layout/component_event_workshop_schedule_line_0", LAYOUT_COMPONENT_EVENT_WORKSHOP_SCHEDULE_LINE);
      int LAYOUT_COMPONENT_EVENT_WORKSHOP_SCHEDULE_LINE_CLOSEBLE = LayoutIds.component_event_workshop_schedule_line_closeble;
      tagToLayoutId.put("layout/component_event_workshop_schedule_line_closeble_0", LAYOUT_COMPONENT_EVENT_WORKSHOP_SCHEDULE_LINE_CLOSEBLE);
      int LAYOUT_COMPONENT_EVENT_WORKSHOP_SELECT_OPTION = LayoutIds.component_event_workshop_select_option;
      tagToLayoutId.put("layout/component_event_workshop_select_option_0", LAYOUT_COMPONENT_EVENT_WORKSHOP_SELECT_OPTION);
      int LAYOUT_COMPONENT_EXHIBIT_SLIDER_ITEM = LayoutIds.component_exhibit_slider_item;
      tagToLayoutId.put("layout/component_exhibit_slider_item_0", LAYOUT_COMPONENT_EXHIBIT_SLIDER_ITEM);
      int LAYOUT_COMPONENT_FILTER_BLOCK = LayoutIds.component_filter_block;
      tagToLayoutId.put("layout/component_filter_block_0", LAYOUT_COMPONENT_FILTER_BLOCK);
      int LAYOUT_COMPONENT_FIRE = LayoutIds.component_fire;
      tagToLayoutId.put("layout/component_fire_0", LAYOUT_COMPONENT_FIRE);
      int LAYOUT_COMPONENT_FIRE_AUTH = LayoutIds.component_fire_auth;
      tagToLayoutId.put("layout/component_fire_auth_0", LAYOUT_COMPONENT_FIRE_AUTH);
      int LAYOUT_COMPONENT_FIRE_EVENT_CHOOSE = LayoutIds.component_fire_event_choose;
      tagToLayoutId.put("layout/component_fire_event_choose_0", LAYOUT_COMPONENT_FIRE_EVENT_CHOOSE);
      int LAYOUT_COMPONENT_FIRE_EVENT_MARKS = LayoutIds.component_fire_event_marks;
      tagToLayoutId.put("layout/component_fire_event_marks_0", LAYOUT_COMPONENT_FIRE_EVENT_MARKS);
      int LAYOUT_COMPONENT_FIRE_NEXT_EVENT_CHOOSE = LayoutIds.component_fire_next_event_choose;
      tagToLayoutId.put("layout/component_fire_next_event_choose_0", LAYOUT_COMPONENT_FIRE_NEXT_EVENT_CHOOSE);
      int LAYOUT_COMPONENT_FOOTER_WIDE_BANNER = LayoutIds.component_footer_wide_banner;
      tagToLayoutId.put("layout/component_footer_wide_banner_0", LAYOUT_COMPONENT_FOOTER_WIDE_BANNER);
      int LAYOUT_COMPONENT_FRAGMENT_PLAYBACK = LayoutIds.component_fragment_playback;
      tagToLayoutId.put("layout/component_fragment_playback_0", LAYOUT_COMPONENT_FRAGMENT_PLAYBACK);
      int LAYOUT_COMPONENT_FULL_SCREEN_BANNER = LayoutIds.component_full_screen_banner;
      tagToLayoutId.put("layout/component_full_screen_banner_0", LAYOUT_COMPONENT_FULL_SCREEN_BANNER);
      int LAYOUT_COMPONENT_GALLERY = LayoutIds.component_gallery;
      tagToLayoutId.put("layout/component_gallery_0", LAYOUT_COMPONENT_GALLERY);
      int LAYOUT_COMPONENT_GALLERY_LIST_ITEM = LayoutIds.component_gallery_list_item;
      tagToLayoutId.put("layout/component_gallery_list_item_0", LAYOUT_COMPONENT_GALLERY_LIST_ITEM);
      int LAYOUT_COMPONENT_GROUP_ENTITY = LayoutIds.component_group_entity;
      tagToLayoutId.put("layout/component_group_entity_0", LAYOUT_COMPONENT_GROUP_ENTITY);
      int LAYOUT_COMPONENT_GROUP_LIST_ITEM = LayoutIds.component_group_list_item;
      tagToLayoutId.put("layout/component_group_list_item_0", LAYOUT_COMPONENT_GROUP_LIST_ITEM);
      int LAYOUT_COMPONENT_GROUP_LIST_ITEM_IN = LayoutIds.component_group_list_item_in;
      tagToLayoutId.put("layout/component_group_list_item_in_0", LAYOUT_COMPONENT_GROUP_LIST_ITEM_IN);
      int LAYOUT_COMPONENT_INDOOR = LayoutIds.component_indoor;
      tagToLayoutId.put("layout/component_indoor_0", LAYOUT_COMPONENT_INDOOR);
      int LAYOUT_COMPONENT_INDOOR_SNIPPET = LayoutIds.component_indoor_snippet;
      tagToLayoutId.put("layout/component_indoor_snippet_0", LAYOUT_COMPONENT_INDOOR_SNIPPET);
      int LAYOUT_COMPONENT_INPUT_CODE = LayoutIds.component_input_code;
      tagToLayoutId.put("layout/component_input_code_0", LAYOUT_COMPONENT_INPUT_CODE);
      int LAYOUT_COMPONENT_INSTANCE = LayoutIds.component_instance;
      tagToLayoutId.put("layout/component_instance_0", LAYOUT_COMPONENT_INSTANCE);
      int LAYOUT_COMPONENT_INSTANCE_DATES = LayoutIds.component_instance_dates;
      tagToLayoutId.put("layout/component_instance_dates_0", LAYOUT_COMPONENT_INSTANCE_DATES);
      int LAYOUT_COMPONENT_INSTANCE_TIME_PART = LayoutIds.component_instance_time_part;
      tagToLayoutId.put("layout/component_instance_time_part_0", LAYOUT_COMPONENT_INSTANCE_TIME_PART);
      int LAYOUT_COMPONENT_LEADER_LIST_ITEM = LayoutIds.component_leader_list_item;
      tagToLayoutId.put("layout/component_leader_list_item_0", LAYOUT_COMPONENT_LEADER_LIST_ITEM);
      int LAYOUT_COMPONENT_LIST_QR_CODE = LayoutIds.component_list_qr_code;
      tagToLayoutId.put("layout/component_list_qr_code_0", LAYOUT_COMPONENT_LIST_QR_CODE);
      int LAYOUT_COMPONENT_LIST_SECTION = LayoutIds.component_list_section;
      tagToLayoutId.put("layout/component_list_section_0", LAYOUT_COMPONENT_LIST_SECTION);
      int LAYOUT_COMPONENT_LIST_USER_EDUCATION = LayoutIds.component_list_user_education;
      tagToLayoutId.put("layout/component_list_user_education_0", LAYOUT_COMPONENT_LIST_USER_EDUCATION);
      int LAYOUT_COMPONENT_MEETING_CREATE = LayoutIds.component_meeting_create;
      tagToLayoutId.put("layout/component_meeting_create_0", LAYOUT_COMPONENT_MEETING_CREATE);
      int LAYOUT_COMPONENT_MEETING_LIST_ITEM = LayoutIds.component_meeting_list_item;
      tagToLayoutId.put("layout/component_meeting_list_item_0", LAYOUT_COMPONENT_MEETING_LIST_ITEM);
      int LAYOUT_COMPONENT_MENU_IMAGE = LayoutIds.component_menu_image;
      tagToLayoutId.put("layout/component_menu_image_0", LAYOUT_COMPONENT_MENU_IMAGE);
      int LAYOUT_COMPONENT_MENU_LIST_SEPARATE_SCREEN_ITEM = LayoutIds.component_menu_list_separate_screen_item;
      tagToLayoutId.put("layout/component_menu_list_separate_screen_item_0", LAYOUT_COMPONENT_MENU_LIST_SEPARATE_SCREEN_ITEM);
      int LAYOUT_COMPONENT_NEAREST_EVENT_LIST_ITEM = LayoutIds.component_nearest_event_list_item;
      tagToLayoutId.put("layout/component_nearest_event_list_item_0", LAYOUT_COMPONENT_NEAREST_EVENT_LIST_ITEM);
      int LAYOUT_COMPONENT_NOTE_EDIT_ENTITY = LayoutIds.component_note_edit_entity;
      tagToLayoutId.put("layout/component_note_edit_entity_0", LAYOUT_COMPONENT_NOTE_EDIT_ENTITY);
      int LAYOUT_COMPONENT_NOTE_LIST_ITEM = LayoutIds.component_note_list_item;
      tagToLayoutId.put("layout/component_note_list_item_0", LAYOUT_COMPONENT_NOTE_LIST_ITEM);
      // This key leads to index 101, which starts the third factory block.
      int LAYOUT_COMPONENT_NOTE_VIEW_ENTITY = LayoutIds.component_note_view_entity;
      tagToLayoutId.put("layout/component_note_view_entity_0", LAYOUT_COMPONENT_NOTE_VIEW_ENTITY);
      int LAYOUT_COMPONENT_PAYMENT = LayoutIds.component_payment;
      tagToLayoutId.put("layout/component_payment_0", LAYOUT_COMPONENT_PAYMENT);
      int LAYOUT_COMPONENT_PHOTO_LIST_ITEM = LayoutIds.component_photo_list_item;
      tagToLayoutId.put("layout/component_photo_list_item_0", LAYOUT_COMPONENT_PHOTO_LIST_ITEM);
      int LAYOUT_COMPONENT_PLACE_ENTITY = LayoutIds.component_place_entity;
      tagToLayoutId.put("layout/component_place_entity_0", LAYOUT_COMPONENT_PLACE_ENTITY);
      int LAYOUT_COMPONENT_PLACE_ENTITY_SECTION_INFORMATION_PHONE = LayoutIds.component_place_entity_section_information_phone;
      tagToLayoutId.put("layout/component_place_entity_section_information_phone_0", LAYOUT_COMPONENT_PLACE_ENTITY_SECTION_INFORMATION_PHONE);
      int LAYOUT_COMPONENT_PLACE_SHORT = LayoutIds.component_place_short;
      tagToLayoutId.put("layout/component_place_short_0", LAYOUT_COMPONENT_PLACE_SHORT);
      int LAYOUT_COMPONENT_PLACE_STRUCTURE = LayoutIds.component_place_structure;
      tagToLayoutId.put("layout/component_place_structure_0", LAYOUT_COMPONENT_PLACE_STRUCTURE);
      int LAYOUT_COMPONENT_POINTS_HISTORY = LayoutIds.component_points_history;
      tagToLayoutId.put("layout/component_points_history_0", LAYOUT_COMPONENT_POINTS_HISTORY);
      int LAYOUT_COMPONENT_POINTS_LIST_ITEM = LayoutIds.component_points_list_item;
      tagToLayoutId.put("layout/component_points_list_item_0", LAYOUT_COMPONENT_POINTS_LIST_ITEM);
      int LAYOUT_COMPONENT_PRODUCT_LIST_GRID_ITEM = LayoutIds.component_product_list_grid_item;
      tagToLayoutId.put("layout/component_product_list_grid_item_0", LAYOUT_COMPONENT_PRODUCT_LIST_GRID_ITEM);
      int LAYOUT_COMPONENT_PROFILE_NEW = LayoutIds.component_profile_new;
      tagToLayoutId.put("layout/component_profile_new_0", LAYOUT_COMPONENT_PROFILE_NEW);
      int LAYOUT_COMPONENT_PROFILE_NEW_INFO = LayoutIds.component_profile_new_info;
      tagToLayoutId.put("layout/component_profile_new_info_0", LAYOUT_COMPONENT_PROFILE_NEW_INFO);
      int LAYOUT_COMPONENT_PROFILE_NEW_INFO_ITEM = LayoutIds.component_profile_new_info_item;
      tagToLayoutId.put("layout/component_profile_new_info_item_0", LAYOUT_COMPONENT_PROFILE_NEW_INFO_ITEM);
      int LAYOUT_COMPONENT_PROGRAM_ENTITY_MENU_ITEM = LayoutIds.component_program_entity_menu_item;
      tagToLayoutId.put("layout/component_program_entity_menu_item_0", LAYOUT_COMPONENT_PROGRAM_ENTITY_MENU_ITEM);
      int LAYOUT_COMPONENT_PUSH_LIST_ITEM = LayoutIds.component_push_list_item;
      tagToLayoutId.put("layout/component_push_list_item_0", LAYOUT_COMPONENT_PUSH_LIST_ITEM);
      int LAYOUT_COMPONENT_PUSH_WORKSHOP = LayoutIds.component_push_workshop;
      tagToLayoutId.put("layout/component_push_workshop_0", LAYOUT_COMPONENT_PUSH_WORKSHOP);
      int LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDITIONAL_OPTION_CHANNEL = LayoutIds.component_push_workshop_additional_option_channel;
      tagToLayoutId.put("layout/component_push_workshop_additional_option_channel_0", LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDITIONAL_OPTION_CHANNEL);
      int LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDITIONAL_OPTION_DATE = LayoutIds.component_push_workshop_additional_option_date;
      tagToLayoutId.put("layout/component_push_workshop_additional_option_date_0", LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDITIONAL_OPTION_DATE);
      int LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDRESSEE = LayoutIds.component_push_workshop_addressee;
      tagToLayoutId.put("layout/component_push_workshop_addressee_0", LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDRESSEE);
      int LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDRESSEE_OPTION = LayoutIds.component_push_workshop_addressee_option;
      tagToLayoutId.put("layout/component_push_workshop_addressee_option_0", LAYOUT_COMPONENT_PUSH_WORKSHOP_ADDRESSEE_OPTION);
      int LAYOUT_COMPONENT_QUESTION_ENTITY = LayoutIds.component_question_entity;
      tagToLayoutId.put("layout/component_question_entity_0", LAYOUT_COMPONENT_QUESTION_ENTITY);
      int LAYOUT_COMPONENT_QUIZ = LayoutIds.component_quiz;
      // Tag for the layout that case 122 builds ComponentQuizBindingImpl for.
      tagToLayoutId.put("layout/component_quiz_0", LAYOUT_COMPONENT_QUIZ);
      int LAYOUT_COMPONENT_QUIZ_HEADER = LayoutIds.component_quiz_header;
      tagToLayoutId.put("layout/component_quiz_header_0", LAYOUT_COMPONENT_QUIZ_HEADER);
      int LAYOUT_COMPONENT_QUIZ_STATE_EMPTY = LayoutIds.component_quiz_state_empty;
      tagToLayoutId.put("layout/component_quiz_state_empty_0", LAYOUT_COMPONENT_QUIZ_STATE_EMPTY);
      int LAYOUT_COMPONENT_QUIZ_STATE_RESULT = LayoutIds.component_quiz_state_result;
      tagToLayoutId.put("layout/component_quiz_state_result_0", LAYOUT_COMPONENT_QUIZ_STATE_RESULT);
      int LAYOUT_COMPONENT_QUIZ_STATE_VOTE = LayoutIds.component_quiz_state_vote;
      tagToLayoutId.put("layout/component_quiz_state_vote_0", LAYOUT_COMPONENT_QUIZ_STATE_VOTE);
      int LAYOUT_COMPONENT_SAAS_EVENT_LIST = LayoutIds.component_saas_event_list;
      tagToLayoutId.put("layout/component_saas_event_list_0", LAYOUT_COMPONENT_SAAS_EVENT_LIST);
      int LAYOUT_COMPONENT_SAAS_EVENT_LIST_SEARCH_BAR = LayoutIds.component_saas_event_list_search_bar;
      tagToLayoutId.put("layout/component_saas_event_list_search_bar_0", LAYOUT_COMPONENT_SAAS_EVENT_LIST_SEARCH_BAR);
      int LAYOUT_COMPONENT_SAAS_INSTANCES = LayoutIds.component_saas_instances;
      tagToLayoutId.put("layout/component_saas_instances_0", LAYOUT_COMPONENT_SAAS_INSTANCES);
      int LAYOUT_COMPONENT_SAAS_MENU_IMAGE = LayoutIds.component_saas_menu_image;
      tagToLayoutId.put("layout/component_saas_menu_image_0", LAYOUT_COMPONENT_SAAS_MENU_IMAGE);
      int LAYOUT_COMPONENT_SEARCH_BAR = LayoutIds.component_search_bar;
      tagToLayoutId.put("layout/component_search_bar_0", LAYOUT_COMPONENT_SEARCH_BAR);
      int LAYOUT_COMPONENT_SEARCH_BY_HASHTAG = LayoutIds.component_search_by_hashtag;
      tagToLayoutId.put("layout/component_search_by_hashtag_0", LAYOUT_COMPONENT_SEARCH_BY_HASHTAG);
      int LAYOUT_COMPONENT_SEARCH_SYNOPSES = LayoutIds.component_search_synopses;
      tagToLayoutId.put("layout/component_search_synopses_0", LAYOUT_COMPONENT_SEARCH_SYNOPSES);
      int LAYOUT_COMPONENT_SECTION_HEADER = LayoutIds.component_section_header;
      tagToLayoutId.put("layout/component_section_header_0", LAYOUT_COMPONENT_SECTION_HEADER);
      int LAYOUT_COMPONENT_SETTINGS = LayoutIds.component_settings;
      tagToLayoutId.put("layout/component_settings_0", LAYOUT_COMPONENT_SETTINGS);
      int LAYOUT_COMPONENT_SLIDER = LayoutIds.component_slider;
      tagToLayoutId.put("layout/component_slider_0", LAYOUT_COMPONENT_SLIDER);
      int LAYOUT_COMPONENT_STATIC_LIST_ITEM = LayoutIds.component_static_list_item;
      tagToLayoutId.put("layout/component_static_list_item_0", LAYOUT_COMPONENT_STATIC_LIST_ITEM);
      int LAYOUT_COMPONENT_SYNERGY_AUTH = LayoutIds.component_synergy_auth;
      tagToLayoutId.put("layout/component_synergy_auth_0", LAYOUT_COMPONENT_SYNERGY_AUTH);
      int LAYOUT_COMPONENT_SYNOPSIS_CREATE = LayoutIds.component_synopsis_create;
      tagToLayoutId.put("layout/component_synopsis_create_0", LAYOUT_COMPONENT_SYNOPSIS_CREATE);
      int LAYOUT_COMPONENT_SYNOPSIS_EDIT = LayoutIds.component_synopsis_edit;
      tagToLayoutId.put("layout/component_synopsis_edit_0", LAYOUT_COMPONENT_SYNOPSIS_EDIT);
      int LAYOUT_COMPONENT_SYNOPSIS_LIST = LayoutIds.component_synopsis_list;
      tagToLayoutId.put("layout/component_synopsis_list_0", LAYOUT_COMPONENT_SYNOPSIS_LIST);
      int LAYOUT_COMPONENT_SYNOPSIS_SHOW_INFO = LayoutIds.component_synopsis_show_info;
      tagToLayoutId.put("layout/component_synopsis_show_info_0", LAYOUT_COMPONENT_SYNOPSIS_SHOW_INFO);
      int LAYOUT_COMPONENT_TIME_COUNTER_PLATE = LayoutIds.component_time_counter_plate;
      tagToLayoutId.put("layout/component_time_counter_plate_0", LAYOUT_COMPONENT_TIME_COUNTER_PLATE);
      int LAYOUT_COMPONENT_TIME_COUNTER_VM_CAROUSEL = LayoutIds.component_time_counter_vm_carousel;
      tagToLayoutId.put("layout/component_time_counter_vm_carousel_0", LAYOUT_COMPONENT_TIME_COUNTER_VM_CAROUSEL);
      int LAYOUT_COMPONENT_TIME_COUNTER_VM_FOOTER = LayoutIds.component_time_counter_vm_footer;
      tagToLayoutId.put("layout/component_time_counter_vm_footer_0", LAYOUT_COMPONENT_TIME_COUNTER_VM_FOOTER);
      int LAYOUT_COMPONENT_TIME_COUNTER_VM_FULL_SCREEN = LayoutIds.component_time_counter_vm_full_screen;
      tagToLayoutId.put("layout/component_time_counter_vm_full_screen_0", LAYOUT_COMPONENT_TIME_COUNTER_VM_FULL_SCREEN);
      int LAYOUT_COMPONENT_TIMELINE = LayoutIds.component_timeline;
      tagToLayoutId.put("layout/component_timeline_0", LAYOUT_COMPONENT_TIMELINE);
      int LAYOUT_COMPONENT_TOP_BAR = LayoutIds.component_top_bar;
      tagToLayoutId.put("layout/component_top_bar_0", LAYOUT_COMPONENT_TOP_BAR);
      int LAYOUT_COMPONENT_USER_CONTACTS_LIST_ITEM = LayoutIds.component_user_contacts_list_item;
      tagToLayoutId.put("layout/component_user_contacts_list_item_0", LAYOUT_COMPONENT_USER_CONTACTS_LIST_ITEM);
      int LAYOUT_COMPONENT_USER_POINT_ADD = LayoutIds.component_user_point_add;
      tagToLayoutId.put("layout/component_user_point_add_0", LAYOUT_COMPONENT_USER_POINT_ADD);
      // This key leads to index 151, which starts the fourth factory block.
      int LAYOUT_COMPONENT_USER_POINT_SEARCH = LayoutIds.component_user_point_search;
      tagToLayoutId.put("layout/component_user_point_search_0", LAYOUT_COMPONENT_USER_POINT_SEARCH);
      int LAYOUT_COMPONENT_USER_POINT_SEARCH_BY_QR = LayoutIds.component_user_point_search_by_qr;
      tagToLayoutId.put("layout/component_user_point_search_by_qr_0", LAYOUT_COMPONENT_USER_POINT_SEARCH_BY_QR);
      int LAYOUT_COMPONENT_USER_PROFILE = LayoutIds.component_user_profile;
      tagToLayoutId.put("layout/component_user_profile_0", LAYOUT_COMPONENT_USER_PROFILE);
      int LAYOUT_COMPONENT_VIDEO_LIST_ITEM = LayoutIds.component_video_list_item;
      tagToLayoutId.put("layout/component_video_list_item_0", LAYOUT_COMPONENT_VIDEO_LIST_ITEM);
      int LAYOUT_COMPONENT_VIDEO_SET_LIST = LayoutIds.component_video_set_list;
      tagToLayoutId.put("layout/component_video_set_list_0", LAYOUT_COMPONENT_VIDEO_SET_LIST);
      int LAYOUT_COMPONENT_VOTES_RESULT_SLIDER = LayoutIds.component_votes_result_slider;
      tagToLayoutId.put("layout/component_votes_result_slider_0", LAYOUT_COMPONENT_VOTES_RESULT_SLIDER);
      int LAYOUT_CONTAINER_AD = LayoutIds.container_ad;
      tagToLayoutId.put("layout/container_ad_0", LAYOUT_CONTAINER_AD);
      int LAYOUT_DIALOG_CONTAINER = LayoutIds.dialog_container;
      tagToLayoutId.put("layout/dialog_container_0", LAYOUT_DIALOG_CONTAINER);
      int LAYOUT_ELEMENT_DIALOG_RADIO_BUTTON = LayoutIds.element_dialog_radio_button;
      tagToLayoutId.put("layout/element_dialog_radio_button_0", LAYOUT_ELEMENT_DIALOG_RADIO_BUTTON);
      int LAYOUT_EXPANDING_SEARCH_VIEW = LayoutIds.expanding_search_view;
      tagToLayoutId.put("layout/expanding_search_view_0", LAYOUT_EXPANDING_SEARCH_VIEW);
      int LAYOUT_FILLER_DIALOG_SELECT_ROOM = LayoutIds.filler_dialog_select_room;
      tagToLayoutId.put("layout/filler_dialog_select_room_0", LAYOUT_FILLER_DIALOG_SELECT_ROOM);
      int LAYOUT_FILLER_RATE_EVENTS = LayoutIds.filler_rate_events;
      tagToLayoutId.put("layout/filler_rate_events_0", LAYOUT_FILLER_RATE_EVENTS);
      int LAYOUT_FILLER_SEND_QUESTION_TO_EXPERT = LayoutIds.filler_send_question_to_expert;
      tagToLayoutId.put("layout/filler_send_question_to_expert_0", LAYOUT_FILLER_SEND_QUESTION_TO_EXPERT);
      int LAYOUT_FILTER_BLOCK_HORIZONTAL_ARRANGEMENT = LayoutIds.filter_block_horizontal_arrangement;
      tagToLayoutId.put("layout/filter_block_horizontal_arrangement_0", LAYOUT_FILTER_BLOCK_HORIZONTAL_ARRANGEMENT);
      int LAYOUT_FILTER_BLOCK_IMAGE_BRICK = LayoutIds.filter_block_image_brick;
      tagToLayoutId.put("layout/filter_block_image_brick_0", LAYOUT_FILTER_BLOCK_IMAGE_BRICK);
      int LAYOUT_FILTER_BLOCK_TEXT_BRICK = LayoutIds.filter_block_text_brick;
      tagToLayoutId.put("layout/filter_block_text_brick_0", LAYOUT_FILTER_BLOCK_TEXT_BRICK);
      int LAYOUT_FIRE_ACHIEVEMENT_FRAGMENT = LayoutIds.fire_achievement_fragment;
      tagToLayoutId.put("layout/fire_achievement_fragment_0", LAYOUT_FIRE_ACHIEVEMENT_FRAGMENT);
      int LAYOUT_FULL_SIZE_PAGE = LayoutIds.full_size_page;
      tagToLayoutId.put("layout/full_size_page_0", LAYOUT_FULL_SIZE_PAGE);
      int LAYOUT_ITEM_ACCESS_TRANSACTION = LayoutIds.item_access_transaction;
      tagToLayoutId.put("layout/item_access_transaction_0", LAYOUT_ITEM_ACCESS_TRANSACTION);
      int LAYOUT_ITEM_AD = LayoutIds.item_ad;
      tagToLayoutId.put("layout/item_ad_0", LAYOUT_ITEM_AD);
      int LAYOUT_ITEM_ADVERTIZING = LayoutIds.item_advertizing;
      tagToLayoutId.put("layout/item_advertizing_0", LAYOUT_ITEM_ADVERTIZING);
      int LAYOUT_ITEM_ALPHABETIC_DIVIDER = LayoutIds.item_alphabetic_divider;
      tagToLayoutId.put("layout/item_alphabetic_divider_0", LAYOUT_ITEM_ALPHABETIC_DIVIDER);
      int LAYOUT_ITEM_BOTTOM_MENU = LayoutIds.item_bottom_menu;
      tagToLayoutId.put("layout/item_bottom_menu_0", LAYOUT_ITEM_BOTTOM_MENU);
      int LAYOUT_ITEM_ZALVERO_EVENT_DIVIDER = LayoutIds.item_zalvero_event_divider;
      tagToLayoutId.put("layout/item_zalvero_event_divider_0", LAYOUT_ITEM_ZALVERO_EVENT_DIVIDER);
      int LAYOUT_ITEM_CONNECTION_ERROR = LayoutIds.item_connection_error;
      tagToLayoutId.put("layout/item_connection_error_0", LAYOUT_ITEM_CONNECTION_ERROR);
      int LAYOUT_ITEM_CONTACT = LayoutIds.item_contact;
      tagToLayoutId.put("layout/item_contact_0", LAYOUT_ITEM_CONTACT);
      int LAYOUT_ITEM_CURRENT_EVENT = LayoutIds.item_current_event;
      tagToLayoutId.put("layout/item_current_event_0", LAYOUT_ITEM_CURRENT_EVENT);
      int LAYOUT_ITEM_DUMMY = LayoutIds.item_dummy;
      tagToLayoutId.put("layout/item_dummy_0", LAYOUT_ITEM_DUMMY);
      int LAYOUT_ITEM_EDITOR_FRAGMENT = LayoutIds.item_editor_fragment;
      tagToLayoutId.put("layout/item_editor_fragment_0", LAYOUT_ITEM_EDITOR_FRAGMENT);
      int LAYOUT_ITEM_EMPTY_CONSPECTS_IN_STREAM = LayoutIds.item_empty_conspects_in_stream;
      tagToLayoutId.put("layout/item_empty_conspects_in_stream_0", LAYOUT_ITEM_EMPTY_CONSPECTS_IN_STREAM);
      int LAYOUT_ITEM_EMPTY_DATA_INFO = LayoutIds.item_empty_data_info;
      tagToLayoutId.put("layout/item_empty_data_info_0", LAYOUT_ITEM_EMPTY_DATA_INFO);
      int LAYOUT_ITEM_ERROR_CONNECTION_EMPTY = LayoutIds.item_error_connection_empty;
      tagToLayoutId.put("layout/item_error_connection_empty_0", LAYOUT_ITEM_ERROR_CONNECTION_EMPTY);
      int LAYOUT_ITEM_ERROR_EMPTY = LayoutIds.item_error_empty;
      tagToLayoutId.put("layout/item_error_empty_0", LAYOUT_ITEM_ERROR_EMPTY);
      int LAYOUT_ITEM_FULLSCREEN_PROGRESS = LayoutIds.item_fullscreen_progress;
      tagToLayoutId.put("layout/item_fullscreen_progress_0", LAYOUT_ITEM_FULLSCREEN_PROGRESS);
      int LAYOUT_ITEM_HASHTAG = LayoutIds.item_hashtag;
      tagToLayoutId.put("layout/item_hashtag_0", LAYOUT_ITEM_HASHTAG);
      int LAYOUT_ITEM_INSTANCE = LayoutIds.item_instance;
      tagToLayoutId.put("layout/item_instance_0", LAYOUT_ITEM_INSTANCE);
      int LAYOUT_ITEM_INSTANCE_ADD_MORE = LayoutIds.item_instance_add_more;
      tagToLayoutId.put("layout/item_instance_add_more_0", LAYOUT_ITEM_INSTANCE_ADD_MORE);
      int LAYOUT_ITEM_LOAD_MORE = LayoutIds.item_load_more;
      tagToLayoutId.put("layout/item_load_more_0", LAYOUT_ITEM_LOAD_MORE);
      int LAYOUT_ITEM_MAIN_EMPTY_DATA_INFO = LayoutIds.item_main_empty_data_info;
      tagToLayoutId.put("layout/item_main_empty_data_info_0", LAYOUT_ITEM_MAIN_EMPTY_DATA_INFO);
      int LAYOUT_ITEM_MEDIA_BOX = LayoutIds.item_media_box;
      tagToLayoutId.put("layout/item_media_box_0", LAYOUT_ITEM_MEDIA_BOX);
      int LAYOUT_ITEM_MY_PROFILE = LayoutIds.item_my_profile;
      tagToLayoutId.put("layout/item_my_profile_0", LAYOUT_ITEM_MY_PROFILE);
      int LAYOUT_ITEM_MY_PROFILE_ADD_NEW_EDUCATION = LayoutIds.item_my_profile_add_new_education;
      tagToLayoutId.put("layout/item_my_profile_add_new_education_0", LAYOUT_ITEM_MY_PROFILE_ADD_NEW_EDUCATION);
      int LAYOUT_ITEM_MY_PROFILE_BIG = LayoutIds.item_my_profile_big;
      tagToLayoutId.put("layout/item_my_profile_big_0", LAYOUT_ITEM_MY_PROFILE_BIG);
      int LAYOUT_ITEM_MY_PROFILE_CHECK_YOUR_DATA = LayoutIds.item_my_profile_check_your_data;
      tagToLayoutId.put("layout/item_my_profile_check_your_data_0", LAYOUT_ITEM_MY_PROFILE_CHECK_YOUR_DATA);
      int LAYOUT_ITEM_MY_PROFILE_DATE = LayoutIds.item_my_profile_date;
      tagToLayoutId.put("layout/item_my_profile_date_0", LAYOUT_ITEM_MY_PROFILE_DATE);
      int LAYOUT_ITEM_MY_PROFILE_EDITABLE_TEXT = LayoutIds.item_my_profile_editable_text;
      tagToLayoutId.put("layout/item_my_profile_editable_text_0", LAYOUT_ITEM_MY_PROFILE_EDITABLE_TEXT);
      int LAYOUT_ITEM_MY_PROFILE_PHONE = LayoutIds.item_my_profile_phone;
      tagToLayoutId.put("layout/item_my_profile_phone_0", LAYOUT_ITEM_MY_PROFILE_PHONE);
      int LAYOUT_ITEM_MY_PROFILE_QR_CODE = LayoutIds.item_my_profile_qr_code;
      tagToLayoutId.put("layout/item_my_profile_qr_code_0", LAYOUT_ITEM_MY_PROFILE_QR_CODE);
      int LAYOUT_ITEM_MY_PROFILE_ROLES_LIST = LayoutIds.item_my_profile_roles_list;
      tagToLayoutId.put("layout/item_my_profile_roles_list_0", LAYOUT_ITEM_MY_PROFILE_ROLES_LIST);
      int LAYOUT_ITEM_MY_PROFILE_USER_EDUCATION = LayoutIds.item_my_profile_user_education;
      tagToLayoutId.put("layout/item_my_profile_user_education_0", LAYOUT_ITEM_MY_PROFILE_USER_EDUCATION);
      // This key leads to index 201, which starts the fifth factory block.
      int LAYOUT_ITEM_PLACE = LayoutIds.item_place;
      tagToLayoutId.put("layout/item_place_0", LAYOUT_ITEM_PLACE);
      int LAYOUT_ITEM_PROGRAM = LayoutIds.item_program;
      tagToLayoutId.put("layout/item_program_0", LAYOUT_ITEM_PROGRAM);
      int LAYOUT_ITEM_PROGRESS = LayoutIds.item_progress;
      tagToLayoutId.put("layout/item_progress_0", LAYOUT_ITEM_PROGRESS);
      int LAYOUT_ITEM_PROGRESS_SIMPLE = LayoutIds.item_progress_simple;
      tagToLayoutId.put("layout/item_progress_simple_0", LAYOUT_ITEM_PROGRESS_SIMPLE);
      int LAYOUT_ITEM_STREAM = LayoutIds.item_stream;
      tagToLayoutId.put("layout/item_stream_0", LAYOUT_ITEM_STREAM);
      int LAYOUT_ITEM_SUBTITLE = LayoutIds.item_subtitle;
      tagToLayoutId.put("layout/item_subtitle_0", LAYOUT_ITEM_SUBTITLE);
      int LAYOUT_ITEM_SYNOPSIS = LayoutIds.item_synopsis;
      tagToLayoutId.put("layout/item_synopsis_0", LAYOUT_ITEM_SYNOPSIS);
      int LAYOUT_ITEM_SYNOPSIS_INFO = LayoutIds.item_synopsis_info;
      tagToLayoutId.put("layout/item_synopsis_info_0", LAYOUT_ITEM_SYNOPSIS_INFO);
      int LAYOUT_ITEM_SYNOPSIS_ON_EDITOR_FRAGMENT = LayoutIds.item_synopsis_on_editor_fragment;
      tagToLayoutId.put("layout/item_synopsis_on_editor_fragment_0", LAYOUT_ITEM_SYNOPSIS_ON_EDITOR_FRAGMENT);
      int LAYOUT_ITEM_SYNOPSIS_WITHOUT_PREVIEW = LayoutIds.item_synopsis_without_preview;
      tagToLayoutId.put("layout/item_synopsis_without_preview_0", LAYOUT_ITEM_SYNOPSIS_WITHOUT_PREVIEW);
      int LAYOUT_ITEM_TITLE = LayoutIds.item_title;
      tagToLayoutId.put("layout/item_title_0", LAYOUT_ITEM_TITLE);
      int LAYOUT_ITEM_VOTE_COMPONENT = LayoutIds.item_vote_component;
      tagToLayoutId.put("layout/item_vote_component_0", LAYOUT_ITEM_VOTE_COMPONENT);
      int LAYOUT_ITEM_WIDE_BANNER = LayoutIds.item_wide_banner;
      tagToLayoutId.put("layout/item_wide_banner_0", LAYOUT_ITEM_WIDE_BANNER);
      int LAYOUT_NAVIGATION_CONTROLLER_BOTTOM_TAB = LayoutIds.navigation_controller_bottom_tab;
      tagToLayoutId.put("layout/navigation_controller_bottom_tab_0", LAYOUT_NAVIGATION_CONTROLLER_BOTTOM_TAB);
      int LAYOUT_NAVIGATION_CONTROLLER_DRAWER = LayoutIds.navigation_controller_drawer;
      tagToLayoutId.put("layout/navigation_controller_drawer_0", LAYOUT_NAVIGATION_CONTROLLER_DRAWER);
      int LAYOUT_OPTION_ITEM = LayoutIds.option_item;
      tagToLayoutId.put("layout/option_item_0", LAYOUT_OPTION_ITEM);
      int LAYOUT_PARTIAL_ACCESS_SETTING_RADIO = LayoutIds.partial_access_setting_radio;
      tagToLayoutId.put("layout/partial_access_setting_radio_0", LAYOUT_PARTIAL_ACCESS_SETTING_RADIO);
      int LAYOUT_PARTIAL_ATTACHED_IMAGES_1 = LayoutIds.partial_attached_images_1;
      // The "_1" is part of the layout name and the "_0" is the shared suffix; the same holds for
      // images 2 to 5 below.
      tagToLayoutId.put("layout/partial_attached_images_1_0", LAYOUT_PARTIAL_ATTACHED_IMAGES_1);
      int LAYOUT_PARTIAL_ATTACHED_IMAGES_2 = LayoutIds.partial_attached_images_2;
      tagToLayoutId.put("layout/partial_attached_images_2_0", LAYOUT_PARTIAL_ATTACHED_IMAGES_2);
      int LAYOUT_PARTIAL_ATTACHED_IMAGES_3 = LayoutIds.partial_attached_images_3;
      tagToLayoutId.put("layout/partial_attached_images_3_0", LAYOUT_PARTIAL_ATTACHED_IMAGES_3);
      int LAYOUT_PARTIAL_ATTACHED_IMAGES_4 = LayoutIds.partial_attached_images_4;
      tagToLayoutId.put("layout/partial_attached_images_4_0", LAYOUT_PARTIAL_ATTACHED_IMAGES_4);
      int LAYOUT_PARTIAL_ATTACHED_IMAGES_5 = LayoutIds.partial_attached_images_5;
      tagToLayoutId.put("layout/partial_attached_images_5_0", LAYOUT_PARTIAL_ATTACHED_IMAGES_5);
      int LAYOUT_PARTIAL_COMPONENT_FIRE_DESCRIPTION = LayoutIds.partial_component_fire_description;
      tagToLayoutId.put("layout/partial_component_fire_description_0", LAYOUT_PARTIAL_COMPONENT_FIRE_DESCRIPTION);
      int LAYOUT_PARTIAL_COMPONENT_MEETING_DATE_TIME_FIELD = LayoutIds.partial_component_meeting_date_time_field;
      tagToLayoutId.put("layout/partial_component_meeting_date_time_field_0", LAYOUT_PARTIAL_COMPONENT_MEETING_DATE_TIME_FIELD);
      int LAYOUT_PARTIAL_COMPONENT_MEETING_PARTICIPANT_ITEM = LayoutIds.partial_component_meeting_participant_item;
      tagToLayoutId.put("layout/partial_component_meeting_participant_item_0", LAYOUT_PARTIAL_COMPONENT_MEETING_PARTICIPANT_ITEM);
      int LAYOUT_PARTIAL_COMPONENT_PLACE_WEEK_DAY = LayoutIds.partial_component_place_week_day;
      tagToLayoutId.put("layout/partial_component_place_week_day_0", LAYOUT_PARTIAL_COMPONENT_PLACE_WEEK_DAY);
      int LAYOUT_PARTIAL_CONTEST_HEADER = LayoutIds.partial_contest_header;
      tagToLayoutId.put("layout/partial_contest_header_0", LAYOUT_PARTIAL_CONTEST_HEADER);
      int LAYOUT_PARTIAL_CONTEST_TIME = LayoutIds.partial_contest_time;
      tagToLayoutId.put("layout/partial_contest_time_0", LAYOUT_PARTIAL_CONTEST_TIME);
      int LAYOUT_PARTIAL_DATE_INTERVAL_SELECT = LayoutIds.partial_date_interval_select;
      tagToLayoutId.put("layout/partial_date_interval_select_0", LAYOUT_PARTIAL_DATE_INTERVAL_SELECT);
      int LAYOUT_PARTIAL_DATE_PAGER_TAB = LayoutIds.partial_date_pager_tab;
      tagToLayoutId.put("layout/partial_date_pager_tab_0", LAYOUT_PARTIAL_DATE_PAGER_TAB);
      int LAYOUT_PARTIAL_DATE_SCHEDULE_PICKER = LayoutIds.partial_date_schedule_picker;
      tagToLayoutId.put("layout/partial_date_schedule_picker_0", LAYOUT_PARTIAL_DATE_SCHEDULE_PICKER);
      int LAYOUT_PARTIAL_DATE_TIME_INTERVAL = LayoutIds.partial_date_time_interval;
      tagToLayoutId.put("layout/partial_date_time_interval_0", LAYOUT_PARTIAL_DATE_TIME_INTERVAL);
      int LAYOUT_PARTIAL_DEBUG_BUTTON = LayoutIds.partial_debug_button;
      tagToLayoutId.put("layout/partial_debug_button_0", LAYOUT_PARTIAL_DEBUG_BUTTON);
      int LAYOUT_PARTIAL_DEBUG_SWITCH = LayoutIds.partial_debug_switch;
      tagToLayoutId.put("layout/partial_debug_switch_0", LAYOUT_PARTIAL_DEBUG_SWITCH);
      int LAYOUT_PARTIAL_DEBUG_TEXT_INPUT = LayoutIds.partial_debug_text_input;
      tagToLayoutId.put("layout/partial_debug_text_input_0", LAYOUT_PARTIAL_DEBUG_TEXT_INPUT);
      int LAYOUT_PARTIAL_DESCRIPTION_EXPANDABLE = LayoutIds.partial_description_expandable;
      tagToLayoutId.put("layout/partial_description_expandable_0", LAYOUT_PARTIAL_DESCRIPTION_EXPANDABLE);
      int LAYOUT_PARTIAL_DIVIDER = LayoutIds.partial_divider;
      tagToLayoutId.put("layout/partial_divider_0", LAYOUT_PARTIAL_DIVIDER);
      int LAYOUT_PARTIAL_EDUCATION_BTN = LayoutIds.partial_education_btn;
      tagToLayoutId.put("layout/partial_education_btn_0", LAYOUT_PARTIAL_EDUCATION_BTN);
      int LAYOUT_PARTIAL_EDUCATION_CHECKBOX = LayoutIds.partial_education_checkbox;
      tagToLayoutId.put("layout/partial_education_checkbox_0", LAYOUT_PARTIAL_EDUCATION_CHECKBOX);
      int LAYOUT_PARTIAL_FAVORITE = LayoutIds.partial_favorite;
      tagToLayoutId.put("layout/partial_favorite_0", LAYOUT_PARTIAL_FAVORITE);
      int LAYOUT_PARTIAL_FIRE_ON_AIR = LayoutIds.partial_fire_on_air;
      tagToLayoutId.put("layout/partial_fire_on_air_0", LAYOUT_PARTIAL_FIRE_ON_AIR);
      int LAYOUT_PARTIAL_FOOTER_TAB = LayoutIds.partial_footer_tab;
      tagToLayoutId.put("layout/partial_footer_tab_0", LAYOUT_PARTIAL_FOOTER_TAB);
      int LAYOUT_PARTIAL_GENERAL_OPTION = LayoutIds.partial_general_option;
      tagToLayoutId.put("layout/partial_general_option_0", LAYOUT_PARTIAL_GENERAL_OPTION);
      int LAYOUT_PARTIAL_GENERAL_OPTION2 = LayoutIds.partial_general_option2;
      tagToLayoutId.put("layout/partial_general_option2_0", LAYOUT_PARTIAL_GENERAL_OPTION2);
      int LAYOUT_PARTIAL_GENERAL_OPTION3 = LayoutIds.partial_general_option3;
      tagToLayoutId.put("layout/partial_general_option3_0", LAYOUT_PARTIAL_GENERAL_OPTION3);
      int LAYOUT_PARTIAL_GEO_MAP_MINI2 = LayoutIds.partial_geo_map_mini2;
      tagToLayoutId.put("layout/partial_geo_map_mini2_0", LAYOUT_PARTIAL_GEO_MAP_MINI2);
      int LAYOUT_PARTIAL_GRID_MENU = LayoutIds.partial_grid_menu;
      tagToLayoutId.put("layout/partial_grid_menu_0", LAYOUT_PARTIAL_GRID_MENU);
      int LAYOUT_PARTIAL_GRID_SPAN_2 = LayoutIds.partial_grid_span_2;
      tagToLayoutId.put("layout/partial_grid_span_2_0", LAYOUT_PARTIAL_GRID_SPAN_2);
      int LAYOUT_PARTIAL_GROUP_HEADER = LayoutIds.partial_group_header;
      tagToLayoutId.put("layout/partial_group_header_0", LAYOUT_PARTIAL_GROUP_HEADER);
      int LAYOUT_PARTIAL_IMAGE = LayoutIds.partial_image;
      tagToLayoutId.put("layout/partial_image_0", LAYOUT_PARTIAL_IMAGE);
      // This key leads to index 251, which starts the sixth factory block.
      int LAYOUT_PARTIAL_IMAGE_SLIDER = LayoutIds.partial_image_slider;
      tagToLayoutId.put("layout/partial_image_slider_0", LAYOUT_PARTIAL_IMAGE_SLIDER);
      int LAYOUT_PARTIAL_INPUT_SPINNER = LayoutIds.partial_input_spinner;
      tagToLayoutId.put("layout/partial_input_spinner_0", LAYOUT_PARTIAL_INPUT_SPINNER);
      int LAYOUT_PARTIAL_LIKES_COUNTER = LayoutIds.partial_likes_counter;
      tagToLayoutId.put("layout/partial_likes_counter_0", LAYOUT_PARTIAL_LIKES_COUNTER);
      int LAYOUT_PARTIAL_LOCALITY_HEADER = LayoutIds.partial_locality_header;
      tagToLayoutId.put("layout/partial_locality_header_0", LAYOUT_PARTIAL_LOCALITY_HEADER);
      int LAYOUT_PARTIAL_MEETING_ACTIONS = LayoutIds.partial_meeting_actions;
      tagToLayoutId.put("layout/partial_meeting_actions_0", LAYOUT_PARTIAL_MEETING_ACTIONS);
      int LAYOUT_PARTIAL_MY_PROFILE_TEXT_FIELD = LayoutIds.partial_my_profile_text_field;
      tagToLayoutId.put("layout/partial_my_profile_text_field_0", LAYOUT_PARTIAL_MY_PROFILE_TEXT_FIELD);
      int LAYOUT_PARTIAL_NEWS_ATTACH = LayoutIds.partial_news_attach;
      tagToLayoutId.put("layout/partial_news_attach_0", LAYOUT_PARTIAL_NEWS_ATTACH);
      int LAYOUT_PARTIAL_OPENING_HOURS = LayoutIds.partial_opening_hours;
      tagToLayoutId.put("layout/partial_opening_hours_0", LAYOUT_PARTIAL_OPENING_HOURS);
      int LAYOUT_PARTIAL_OPTIONS = LayoutIds.partial_options;
      tagToLayoutId.put("layout/partial_options_0", LAYOUT_PARTIAL_OPTIONS);
      int LAYOUT_PARTIAL_PARTICIPANT_LIST = LayoutIds.partial_participant_list;
      tagToLayoutId.put("layout/partial_participant_list_0", LAYOUT_PARTIAL_PARTICIPANT_LIST);
      int LAYOUT_PARTIAL_PLACE_ADDRESS = LayoutIds.partial_place_address;
      tagToLayoutId.put("layout/partial_place_address_0", LAYOUT_PARTIAL_PLACE_ADDRESS);
      int LAYOUT_PARTIAL_PLACE_ENTITY_HEADER = LayoutIds.partial_place_entity_header;
      tagToLayoutId.put("layout/partial_place_entity_header_0", LAYOUT_PARTIAL_PLACE_ENTITY_HEADER);
      int LAYOUT_PARTIAL_PLACE_PICKER = LayoutIds.partial_place_picker;
      tagToLayoutId.put("layout/partial_place_picker_0", LAYOUT_PARTIAL_PLACE_PICKER);
      int LAYOUT_PARTIAL_POLL_CHECKBOX_TEXT = LayoutIds.partial_poll_checkbox_text;
      tagToLayoutId.put("layout/partial_poll_checkbox_text_0", LAYOUT_PARTIAL_POLL_CHECKBOX_TEXT);
      int LAYOUT_PARTIAL_POLL_CONTAINER = LayoutIds.partial_poll_container;
      tagToLayoutId.put("layout/partial_poll_container_0", LAYOUT_PARTIAL_POLL_CONTAINER);
      int LAYOUT_PARTIAL_POLL_IMAGE = LayoutIds.partial_poll_image;
      tagToLayoutId.put("layout/partial_poll_image_0", LAYOUT_PARTIAL_POLL_IMAGE);
      int LAYOUT_PARTIAL_POLL_RESULT_IMAGE = LayoutIds.partial_poll_result_image;
      tagToLayoutId.put("layout/partial_poll_result_image_0", LAYOUT_PARTIAL_POLL_RESULT_IMAGE);
      int LAYOUT_PARTIAL_POLL_RESULT_STARS = LayoutIds.partial_poll_result_stars;
      tagToLayoutId.put("layout/partial_poll_result_stars_0", LAYOUT_PARTIAL_POLL_RESULT_STARS);
      int LAYOUT_PARTIAL_POLL_RESULT_TEXT = LayoutIds.partial_poll_result_text;
      tagToLayoutId.put("layout/partial_poll_result_text_0", LAYOUT_PARTIAL_POLL_RESULT_TEXT);
      int LAYOUT_PARTIAL_POLL_STARS = LayoutIds.partial_poll_stars;
      tagToLayoutId.put("layout/partial_poll_stars_0", LAYOUT_PARTIAL_POLL_STARS);
      int LAYOUT_PARTIAL_POLL_WRITE_IN = LayoutIds.partial_poll_write_in;
      tagToLayoutId.put("layout/partial_poll_write_in_0", LAYOUT_PARTIAL_POLL_WRITE_IN);
      int LAYOUT_PARTIAL_PROGRESS = LayoutIds.partial_progress;
      tagToLayoutId.put("layout/partial_progress_0", LAYOUT_PARTIAL_PROGRESS);
      int LAYOUT_PARTIAL_PROGRESS_BAR_COVER_ZALVERO = LayoutIds.partial_progress_bar_cover_zalvero;
      tagToLayoutId.put("layout/partial_progress_bar_cover_zalvero_0", LAYOUT_PARTIAL_PROGRESS_BAR_COVER_ZALVERO);
      int LAYOUT_PARTIAL_SYNERGY_AUTH_FIELD = LayoutIds.partial_synergy_auth_field;
      tagToLayoutId.put("layout/partial_synergy_auth_field_0", LAYOUT_PARTIAL_SYNERGY_AUTH_FIELD);
      int LAYOUT_PARTIAL_TEXT_GAP = LayoutIds.partial_text_gap;
      tagToLayoutId.put("layout/partial_text_gap_0", LAYOUT_PARTIAL_TEXT_GAP);
      int LAYOUT_PARTIAL_USER_GROUP_PICKER = LayoutIds.partial_user_group_picker;
      tagToLayoutId.put("layout/partial_user_group_picker_0", LAYOUT_PARTIAL_USER_GROUP_PICKER);
      int LAYOUT_PARTIAL_WEBSITE_LINK = LayoutIds.partial_website_link;
      tagToLayoutId.put("layout/partial_website_link_0", LAYOUT_PARTIAL_WEBSITE_LINK);
      int LAYOUT_PARTIAL_WORKSHOP_BUTTONS = LayoutIds.partial_workshop_buttons;
      tagToLayoutId.put("layout/partial_workshop_buttons_0", LAYOUT_PARTIAL_WORKSHOP_BUTTONS);
      int LAYOUT_PHOTO_SLIDER = LayoutIds.photo_slider;
      tagToLayoutId.put("layout/photo_slider_0", LAYOUT_PHOTO_SLIDER);
      int LAYOUT_PHOTO_SLIDER_BOTTOM_CONTROLS = LayoutIds.photo_slider_bottom_controls;
      tagToLayoutId.put("layout/photo_slider_bottom_controls_0", LAYOUT_PHOTO_SLIDER_BOTTOM_CONTROLS);
      int LAYOUT_PHOTO_SLIDER_PHOTO_SLIDE = LayoutIds.photo_slider_photo_slide;
      tagToLayoutId.put("layout/photo_slider_photo_slide_0", LAYOUT_PHOTO_SLIDER_PHOTO_SLIDE);
      int LAYOUT_PHOTO_SLIDER_TOP_CONTROLS = LayoutIds.photo_slider_top_controls;
      tagToLayoutId.put("layout/photo_slider_top_controls_0", LAYOUT_PHOTO_SLIDER_TOP_CONTROLS);
      int LAYOUT_PHOTO_SLIDER_VIDEO_SLIDE = LayoutIds.photo_slider_video_slide;
      tagToLayoutId.put("layout/photo_slider_video_slide_0", LAYOUT_PHOTO_SLIDER_VIDEO_SLIDE);
      int LAYOUT_PLAYBACK_CONTROL_VIEW = LayoutIds.playback_control_view;
      tagToLayoutId.put("layout/playback_control_view_0", LAYOUT_PLAYBACK_CONTROL_VIEW);
      int LAYOUT_POPUP_DIVIDER = LayoutIds.popup_divider;
      tagToLayoutId.put("layout/popup_divider_0", LAYOUT_POPUP_DIVIDER);
      int LAYOUT_POST_FULL_PRESENTATION = LayoutIds.post_full_presentation;
      tagToLayoutId.put("layout/post_full_presentation_0", LAYOUT_POST_FULL_PRESENTATION);
      int LAYOUT_SAAS_DIALOG_WRAP_MATCH = LayoutIds.saas_dialog_wrap_match;
      tagToLayoutId.put("layout/saas_dialog_wrap_match_0", LAYOUT_SAAS_DIALOG_WRAP_MATCH);
      int LAYOUT_SAAS_DIALOG_WRAP_WRAP = LayoutIds.saas_dialog_wrap_wrap;
      tagToLayoutId.put("layout/saas_dialog_wrap_wrap_0", LAYOUT_SAAS_DIALOG_WRAP_WRAP);
      int LAYOUT_SAAS_MULTIPLE_CHOICE = LayoutIds.saas_multiple_choice;
      tagToLayoutId.put("layout/saas_multiple_choice_0", LAYOUT_SAAS_MULTIPLE_CHOICE);
      int LAYOUT_SAAS_MULTIPLE_CHOICE_CHECKBOX_ITEM = LayoutIds.saas_multiple_choice_checkbox_item;
      tagToLayoutId.put("layout/saas_multiple_choice_checkbox_item_0", LAYOUT_SAAS_MULTIPLE_CHOICE_CHECKBOX_ITEM);
      int LAYOUT_SAAS_MULTIPLE_CHOICE_SELECT = LayoutIds.saas_multiple_choice_select;
      tagToLayoutId.put("layout/saas_multiple_choice_select_0", LAYOUT_SAAS_MULTIPLE_CHOICE_SELECT);
      int LAYOUT_SAAS_SIMPLE_TEXT = LayoutIds.saas_simple_text;
      tagToLayoutId.put("layout/saas_simple_text_0", LAYOUT_SAAS_SIMPLE_TEXT);
      int LAYOUT_SAAS_SINGLE_CHOICE = LayoutIds.saas_single_choice;
      tagToLayoutId.put("layout/saas_single_choice_0", LAYOUT_SAAS_SINGLE_CHOICE);
      int LAYOUT_SAAS_SINGLE_CHOICE_RB_ITEM = LayoutIds.saas_single_choice_rb_item;
      tagToLayoutId.put("layout/saas_single_choice_rb_item_0", LAYOUT_SAAS_SINGLE_CHOICE_RB_ITEM);
      int LAYOUT_USER_VERIFIED_BADGE = LayoutIds.user_verified_badge;
      tagToLayoutId.put("layout/user_verified_badge_0", LAYOUT_USER_VERIFIED_BADGE);
      int LAYOUT_VIEW_ACCESS_LIST_ITEM = LayoutIds.view_access_list_item;
      tagToLayoutId.put("layout/view_access_list_item_0", LAYOUT_VIEW_ACCESS_LIST_ITEM);
      int LAYOUT_VIEW_ACT_SCENES = LayoutIds.view_act_scenes;
      tagToLayoutId.put("layout/view_act_scenes_0", LAYOUT_VIEW_ACT_SCENES);
      int LAYOUT_VIEW_ADD_VIDEO_SET = LayoutIds.view_add_video_set;
      tagToLayoutId.put("layout/view_add_video_set_0", LAYOUT_VIEW_ADD_VIDEO_SET);
      int LAYOUT_VIEW_ADD_VIDEO_SET_MINI = LayoutIds.view_add_video_set_mini;
      tagToLayoutId.put("layout/view_add_video_set_mini_0", LAYOUT_VIEW_ADD_VIDEO_SET_MINI);
      int LAYOUT_VIEW_ALERT = LayoutIds.view_alert;
      tagToLayoutId.put("layout/view_alert_0", LAYOUT_VIEW_ALERT);
      // This key leads to index 301, which starts the last factory block.
      int LAYOUT_VIEW_BANNER_WINDOW = LayoutIds.view_banner_window;
      tagToLayoutId.put("layout/view_banner_window_0", LAYOUT_VIEW_BANNER_WINDOW);
      int LAYOUT_VIEW_CHOOSE_STREAM_DIALOG = LayoutIds.view_choose_stream_dialog;
      tagToLayoutId.put("layout/view_choose_stream_dialog_0", LAYOUT_VIEW_CHOOSE_STREAM_DIALOG);
      int LAYOUT_VIEW_CURRENT_EVENTS = LayoutIds.view_current_events;
      tagToLayoutId.put("layout/view_current_events_0", LAYOUT_VIEW_CURRENT_EVENTS);
      int LAYOUT_VIEW_FIRE_CONTENT = LayoutIds.view_fire_content;
      tagToLayoutId.put("layout/view_fire_content_0", LAYOUT_VIEW_FIRE_CONTENT);
      int LAYOUT_VIEW_FULL_SIZE_IMAGE_VIEWER = LayoutIds.view_full_size_image_viewer;
      tagToLayoutId.put("layout/view_full_size_image_viewer_0", LAYOUT_VIEW_FULL_SIZE_IMAGE_VIEWER);
      int LAYOUT_VIEW_GROUP_PICKER_ITEM = LayoutIds.view_group_picker_item;
      tagToLayoutId.put("layout/view_group_picker_item_0", LAYOUT_VIEW_GROUP_PICKER_ITEM);
      int LAYOUT_VIEW_HASH_TAG = LayoutIds.view_hash_tag;
      tagToLayoutId.put("layout/view_hash_tag_0", LAYOUT_VIEW_HASH_TAG);
      int LAYOUT_VIEW_HASH_TAG_DIALOG = LayoutIds.view_hash_tag_dialog;
      tagToLayoutId.put("layout/view_hash_tag_dialog_0", LAYOUT_VIEW_HASH_TAG_DIALOG);
      int LAYOUT_VIEW_PICK_ACCESS = LayoutIds.view_pick_access;
      tagToLayoutId.put("layout/view_pick_access_0", LAYOUT_VIEW_PICK_ACCESS);
      int LAYOUT_VIEW_ROLE_PICKER = LayoutIds.view_role_picker;
      tagToLayoutId.put("layout/view_role_picker_0", LAYOUT_VIEW_ROLE_PICKER);
      int LAYOUT_VIEW_ROLE_PICKER_ALL_ROLES_CONTROLLER = LayoutIds.view_role_picker_all_roles_controller;
      tagToLayoutId.put("layout/view_role_picker_all_roles_controller_0", LAYOUT_VIEW_ROLE_PICKER_ALL_ROLES_CONTROLLER);
      int LAYOUT_VIEW_STREAM_LIST_ITEM = LayoutIds.view_stream_list_item;
      tagToLayoutId.put("layout/view_stream_list_item_0", LAYOUT_VIEW_STREAM_LIST_ITEM);
      int LAYOUT_VIEW_UNIVERSITY2035_AUTH = LayoutIds.view_university2035_auth;
      tagToLayoutId.put("layout/view_university2035_auth_0", LAYOUT_VIEW_UNIVERSITY2035_AUTH);
      int LAYOUT_VIEW_USER_PICKER_ITEM = LayoutIds.view_user_picker_item;
      tagToLayoutId.put("layout/view_user_picker_item_0", LAYOUT_VIEW_USER_PICKER_ITEM);
      int LAYOUT_VIEW_USER_REL_TYPE_PICKER_WRAP = LayoutIds.view_user_rel_type_picker_wrap;
      tagToLayoutId.put("layout/view_user_rel_type_picker_wrap_0", LAYOUT_VIEW_USER_REL_TYPE_PICKER_WRAP);
      int LAYOUT_VIEW_VIDEO_SET_ITEM = LayoutIds.view_video_set_item;
      tagToLayoutId.put("layout/view_video_set_item_0", LAYOUT_VIEW_VIDEO_SET_ITEM);
      int LAYOUT_VIEW_VIDEO_SET_LIST = LayoutIds.view_video_set_list;
      tagToLayoutId.put("layout/view_video_set_list_0", LAYOUT_VIEW_VIDEO_SET_LIST);
      int LAYOUT_VIEW_VIDEO_SET_LIST_ITEM = LayoutIds.view_video_set_list_item;
      // Last entry, for the layout at index 318; after it the map holds 319 keys.
      tagToLayoutId.put("layout/view_video_set_list_item_0", LAYOUT_VIEW_VIDEO_SET_LIST_ITEM);
    }
  }

  /**
   * Maps an int key to the name of the field it was read from, through InnerBrLookup.
   * SparseArray.get returns null for a key that was never put, so an unknown id yields null rather
   * than an exception. For example, passing BR.viewModel returns "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and so fills sKeys; later calls only read it.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the int-to-name table in its own class so it is built only on the first
   * convertBrIdToString call, under the JVM's class-initialization lock.
   */
  private static class InnerBrLookup {
    /**
     * 58 is both the initial capacity and the number of puts below, from "_all" to "visibleFlag",
     * so filling the array needs no growth.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(58);

    static {
      // Each stored string is the name of the field whose value is the key. If two fields shared a
      // value, the later put would replace the earlier name, and only one of them could be
      // returned.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.active, "active");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.adapterItem, "adapterItem");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.clickHandler, "clickHandler");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.count, "count");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.dirty, "dirty");
      sKeys.put(BR.download, "download");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.entity, "entity");
      sKeys.put(BR.entry, "entry");
      sKeys.put(BR.expanded, "expanded");
      sKeys.put(BR.firstCount, "firstCount");
      sKeys.put(BR.firstLine, "firstLine");
      sKeys.put(BR.flag, "flag");
      sKeys.put(BR.focusListener, "focusListener");
      sKeys.put(BR.header, "header");
      sKeys.put(BR.hint, "hint");
      sKeys.put(BR.holder, "holder");
      sKeys.put(BR.icon, "icon");
      sKeys.put(BR.iconDrawable, "iconDrawable");
      sKeys.put(BR.index, "index");
      sKeys.put(BR.info, "info");
      // For example, convertBrIdToString(BR.item) returns "item".
      sKeys.put(BR.item, "item");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.leftValue, "leftValue");
      sKeys.put(BR.likeModel, "likeModel");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.loading, "loading");
      sKeys.put(BR.markCount, "markCount");
      sKeys.put(BR.maxValue, "maxValue");
      sKeys.put(BR.minValue, "minValue");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.onAir, "onAir");
      sKeys.put(BR.pageItem, "pageItem");
      sKeys.put(BR.playing, "playing");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.presentation, "presentation");
      sKeys.put(BR.progress, "progress");
      sKeys.put(BR.rightValue, "rightValue");
      sKeys.put(BR.secondCount, "secondCount");
      sKeys.put(BR.secondLine, "secondLine");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.tabItem, "tabItem");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.tickValue, "tickValue");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.verified, "verified");
      sKeys.put(BR.viewHolder, "viewHolder");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visible, "visible");
      // Last of the 58 entries; any key not put here gives null from convertBrIdToString.
      sKeys.put(BR.visibleFlag, "visibleFlag");
    }
  }
}
