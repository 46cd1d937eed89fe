/*
 * Shows meetings from a MeetingManager, optionally narrowed to those that include one user. The
 * user id comes from the component object's USER_ID value, which is read lazily into
 * MeetingListArgs on first use. The model flow maps each emission of the manager's meetings
 * subject through a user filter. Each refresh emission from the parent signal also asks the
 * manager to reload meetings. A create button opens meeting creation for the same user id.
 */
package biz.i20.alridor.eventtext;

import android.view.View;
import android.widget.Button;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.util.ViewColors;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.Observable;

import media.types.OrganizationKey;
import media.types.TypeMatcher;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingListFragment extends ListComponent {
    /**
     * Holds a Lazy over MeetingListArgs, so USER_ID is read from the component object only when
     * getArgs first runs, not in the constructor.
     */
    private final kotlin.Lazy argsLazy;
    private final MeetingManager viewModel;
    private final int layoutId;
    public MeetingListFragment(ViewComponentObject obj, Component parent) {
        super(obj, parent);
        layoutId = LayoutIds.component_meeting_list;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "obj");
        this.argsLazy = kotlin.LazyKt.lazy(new MeetingListArgsInitializer(obj));
        // The manager is obtained through the companion's getInstance rather than being built
        // here.
        this.viewModel = MeetingManager.Companion.getInstance();
    }

    /**
     * These static accessors let the anonymous classes below reach the private args and manager.
     */
    public static final MeetingListArgs argsOf(MeetingListFragment fragment) {
        return fragment.getArgs();
    }

    public static final MeetingManager viewModelOf(MeetingListFragment fragment) {
        return fragment.viewModel;
    }

    private final MeetingListArgs getArgs() {
        return (MeetingListArgs)this.argsLazy.getValue();
    }

    @Override
    public Observable<Unit> createRefreshSignal() {
        // If the parent gives no signal, null is passed on and no reload hook is attached.
        Observable<Unit> signal = super.createRefreshSignal();
        if (signal != null) {
            // doOnNext runs the reload as a side effect for each refresh emission and passes the
            // Unit item on unchanged.
            Observable<Unit> result = signal.doOnNext(new io.reactivex.functions.Consumer<Unit>() {
                @Override
                public final void accept(Unit it) {
                    viewModelOf(MeetingListFragment.this).reloadMeetings();
                }
            });
            return result;
        } else {
            return null;
        }
    }

    @Override
    protected String getEmptyMessage() {
        return getString(StringIds.component_meeting_list_no_meetings);
    }

    @Override
    public void onViewCreated(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        // The layout must contain btn_create; if it does not, findViewById gives null and the
        // setOnClickListener call throws.
        Button button = (Button)v.findViewById(ViewIds.btn_create);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeetingManager.Companion companion = MeetingManager.Companion;
                MeetingListFragment fragment = MeetingListFragment.this;
                // The args are read at click time, and a null user id is passed on as is.
                companion.openCreateMeeting(fragment, argsOf(fragment).getUserId());
            }
        });

        Intrinsics.checkNotNullExpressionValue(button, "btn");
        button.setBackgroundTintList(ViewColors.getDefaultTint());
        this.getViewHolder().getRootView().setBackgroundColor(-1);
    }

    @Override
    protected int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    protected CollectionFlow createModelFlow() {
        // Builds the collection flow with this generator; the null arguments and the mask 58 leave
        // the other optional parameters at their defaults.
        return CollectionFlow.Factory.createDefault$default(CollectionFlow.factory, this, null, new EntityGenerator() {
            @Override
            public boolean isLoading() {
                // This generator reports loading as true in every case.
                return true;
            }

            @Override
            public TypeMatcher getStatus() {
                // The status matcher is keyed on "meeting".
                return new OrganizationKey("meeting");
            }

            @Override
            public Observable<List<EntityWrapper>> load(Unit params) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
                // params is only null-checked. The result follows the manager's meetings subject,
                // so each new list from it produces a new filtered list.
                Observable<List<EntityWrapper>> meetingsFlow = viewModelOf(MeetingListFragment.this).getMeetingsSubject().map(new io.reactivex.functions.Function() {
                    // keeps only the meetings that include the user, when a user is set
                    public final List<EntityWrapper> apply(List<EntityWrapper> meetings) {
                        Intrinsics.checkNotNullParameter(meetings, "meetings");
                        // The user id is read on every emission; a null id skips filtering and
                        // returns the list unchanged.
                        final Integer userId = argsOf(MeetingListFragment.this).getUserId();
                        if (userId != null) {
                            List<EntityWrapper> filtered = new ArrayList<>();
                            for (EntityWrapper meeting : meetings) {
                                boolean hasUser = false;
                                // A meeting is kept when any child has an entity id equal to the
                                // user id, and the inner loop stops at the first match. Example:
                                // user 7, meeting A with children 3 and 7, meeting B with child 5:
                                // only A is kept.
                                for (EntityWrapper child : meeting.getChildren()) {
                                    // intValue unboxes the id, so the ints are compared by value
                                    // rather than as Integer references.
                                    if (child.getEntityId() == userId.intValue()) {
                                        hasUser = true;
                                        break;
                                    }
                                }
                                if (hasUser) {
                                    filtered.add(meeting);
                                }
                            }
                            // The filtered list keeps the meetings in their original order.
                            meetings = filtered;
                        }
                        return meetings;
                    }

                    @Override
                    public Object apply(Object o) {
                        // This is the untyped entry point of the RxJava Function interface; it
                        // casts the input and delegates to the typed apply.
                        return apply((List) o);
                    }
                });
                Intrinsics.checkNotNullExpressionValue(meetingsFlow, "meetingInteractor.meetin\u2026      }\n                }");
                return meetingsFlow;
            }
        }, null, null, null, 58, null);
    }

    /**
     * Holds the optional user id; null means no user filter is applied.
     */
    public static final class MeetingListArgs {
        private final Integer userId;
        public MeetingListArgs(ViewComponentObject viewComponentObject) {
            // The USER_ID value is passed through as returned, including null.
            this(viewComponentObject.getInteger("USER_ID"));
        }

        public MeetingListArgs(Integer userId) {
            this.userId = userId;
        }

        public final Integer getUserId() {
            return this.userId;
        }
    }
}
