package app.extensions

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

import app.extension.intOrZero

import kotlin.math.abs

/**
 * 뷰페이저의 마지막 인덱스 반환
 * @return 마지막 인덱스
 */
val ViewPager2.lastItem: Int
    get() = (adapter?.itemCount.intOrZero() - 1)

/**
 * 가짜 드래그 중이 아닐 때만 현재 아이템을 설정함
 */
fun ViewPager2.setCurrentItemSafely(item: Int, smoothScroll: Boolean) {
    post {
        // The check runs when the posted block executes, so the item is dropped if a fake drag is
        // active then.
        if (!this.isFakeDragging) {
            setCurrentItem(item, smoothScroll)
        }
    }
}

/**
 * ViewPager2의 현재 아이템을 설정하는 사용자 정의 메서드
 * 이 메서드는 주어진 지속 시간 동안 페이지를 스크롤하고, 특정 인터폴레이터를 사용하며,
 * 스크롤 애니메이션 동안 페이지의 투명도를 조절합니다.
 *
 * @param item 설정할 새로운 아이템의 인덱스
 * @param duration 슬라이딩(스크롤) 애니메이션의 지속 시간(밀리초 단위)
 * @param interpolator 애니메이션에 사용할 보간기(인터폴레이터). 기본값은 AccelerateDecelerateInterpolator입니다.
 * @param pagePxWidth 페이지의 픽셀 단위 너비. 기본값은 현재 ViewPager2의 너비입니다.
 */
fun ViewPager2.setCurrentItemWithDuration(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    // 스크롤해야 할 픽셀 거리를 계산
    val pxToDrag: Int = pagePxWidth * (item - currentItem)

    // 이동 퍼센트 계산 (마스킹 애니메이션을 위함)
    val adapter = adapter
    val movePercent = if (adapter != null) {
        val pageCount = adapter.itemCount
        // Moving 2 pages out of 8 gives 0.25, which scales both fades.
        abs(item - currentItem) / pageCount.toFloat()
    } else {
        0f
    }

    // 애니메이션 값 생성기를 설정
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0

    // 애니메이션 업데이트 리스너 추가
    animator.addUpdateListener { valueAnimator: ValueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // fakeDragBy takes increments, so only the change since the last frame is passed. For
        // example, a width of 1080 moving from page 1 to page 3 drags 2160 px in total.
        val currentPxToDrag = (currentValue - previousValue).toFloat()

        // 가짜 드래그(Fake drag) 수행하여 스크롤 애니메이션 구현
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }

    // 애니메이션 상태 변화에 따른 동작 정의
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // 스크롤 애니메이션이 끝나면 페이지를 서서히 나타나게 하고 가짜 드래그를 종료
            fadeInByPercent(duration, movePercent)
            // Input is locked from start to end, and ending the fake drag settles on the nearest
            // page.
            endFakeDrag()
            isUserInputEnabled = true
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            // 스크롤 애니메이션이 시작되면 사용자 입력을 비활성화하고 페이지를 서서히 사라지게 함
            isUserInputEnabled = false
            fadeOutByPercent(duration, movePercent)
            beginFakeDrag()
        }
    })

    // 인터폴레이터와 애니메이션 지속 시간 설정
    animator.interpolator = interpolator
    animator.setDuration(duration)

    // 애니메이션 시작
    animator.start()
}
