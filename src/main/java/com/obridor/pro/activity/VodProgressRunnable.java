/*
 * Refreshes the player's seek bar and time text once a second from exoPlayer. It reschedules
 * itself on player.handler at the end of every run, including runs that skip the update because
 * the player is absent or the user is dragging.
 */
package com.obridor.pro.activity;

/*
 *  handler 实时更新播放进度条
 */
class VodProgressRunnable implements Runnable {
      final player activity;

      /**
       * The activity holds okkuaijin, which VodProgressSeekListener sets during a drag.
       */
      VodProgressRunnable(player activity) {
          this.activity = activity;
      }

      public void run() {
          // 判断播放器实例是否存在，且用户未手动拖动进度条
          if (player.exoPlayer != null && !this.activity.okkuaijin) {
              // 获取当前播放进度
              long currentPosition = player.exoPlayer.getCurrentPosition();
              // 获取播放总时长
              long duration = player.exoPlayer.getDuration();

              // 设置进度条的最大值
              this.activity.vodprogress.setMax((int) duration);
              // 更新进度条当前进度
              this.activity.vodprogress.setProgress((int) currentPosition);

              // 更新时间文本，格式：当前进度 / 总时长
              player.vodtime.setText(player.formatMillisToHHMMSS(currentPosition) + "/" + player.formatMillisToHHMMSS(duration));
          }
          // 延迟1000毫秒后再次执行
          player.handler.postDelayed(this, 1000L);
      }
}
