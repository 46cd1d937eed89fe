package biz.i20.alridor.quiz.state.vote.poll.answers

import android.content.Context
import android.content.SharedPreferences
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.event.mode.PollAnswer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The answers given so far to the polls of one quiz, kept per poll id in shared preferences (one
 * file per quiz) until the quiz is voted, so a restarted quiz skips the polls already answered.
 */
class PollAnswersPrefs(private val prefs: SharedPreferences) {

    fun saveAnswers(pollId: Int, answers: List<PollAnswer.Answer>) {
        prefs.edit().putString(pollId.toString(), gson.toJson(answers)).apply()
    }

    /** The saved answers of the poll; none when nothing was saved for it. */
    fun loadAnswers(pollId: Int): List<PollAnswer.Answer> {
        val json = prefs.getString(pollId.toString(), null) ?: return emptyList()
        return gson.fromJson(json, answerListType)
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private val gson = Gson()
        private val answerListType = object : TypeToken<List<PollAnswer.Answer>>() {}.type

        /** The saved answers of the quiz (or question) with this id. */
        @JvmStatic
        fun create(quizId: Int): PollAnswersPrefs =
            PollAnswersPrefs(appContext.getSharedPreferences("poll_answers_$quizId", Context.MODE_PRIVATE))
    }
}
