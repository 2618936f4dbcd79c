/*
 * Turns one batch of legacy WebRTC StatsReport objects into five text blocks keyed by
 * InternalStatsTypes. log clears the shared builders and routes each report by its type and id
 * into the sender, receiver, bandwidth or active candidate-pair text. Along the way it picks out
 * the frame rate and encoder bitrates, then after the loop appends them with CPU figures to the
 * encoder block. The builders are public fields reused by every call, so they hold only the latest
 * call's output.
 */
package com.privator.core_av.utils.logging.internal

import android.content.Context
import com.privator.core_av.utils.logging.InternalStatsTypes
import org.webrtc.StatsReport

class InternalStatsLoggerParser(context: Context) {

    private var cpuMonitor: CpuMonitor? = CpuMonitor(context)
    var encoderStats = StringBuilder(1028)
    var senderStats = StringBuilder(1028)
    var receiverStats = StringBuilder(1028)
    var connectionStats = StringBuilder(1028)
    var bandWidthStats = StringBuilder(1028)

    /**
     * Flattens a report's values into name-to-value pairs; if a name repeats, the later value
     * wins.
     */
    private fun getReportMap(report: StatsReport): Map<String, String> {
        val reportMap = HashMap<String, String>()
        for (value in report.values) {
            val name = value.name
            reportMap[name] = value.value
        }
        return reportMap
    }

    fun log(stats: Array<StatsReport>): HashMap<InternalStatsTypes, String> {
        // Without these clears, each call would append onto the previous call's text.
        encoderStats.clear()
        senderStats.clear()
        receiverStats.clear()
        connectionStats.clear()
        bandWidthStats.clear()

        var targetBitrateBps: String? = null
        var actualBitrateBps: String? = null
        var videoFps: String? = null
        for (report in stats) {
            // The send branch is tested before the recv branch, so an id containing both words
            // lands only in the sender block.
            if (report.type == "ssrc" && report.id.contains("ssrc") && report.id.contains("send")) {
                val reportMap = getReportMap(report)
                val trackId = reportMap["googTrackId"]
                // Only video tracks, whose id starts with "ARDAMSv", set the frame rate; if
                // several match, the last one in the array wins.
                if (trackId != null && trackId.startsWith("ARDAMSv")) {
                    videoFps = reportMap["googFrameRateSent"]
                }
                senderStats.append(report.id).append("\n")
                for (value in report.values) {
                    // Removes every "goog" in the name, so "googFrameRateSent" is written as
                    // "FrameRateSent".
                    val name = value.name.replace("goog", "")
                    senderStats.append(name).append("=").append(value.value).append("\n")
                }
            } else if (report.type == "ssrc" && report.id.contains("ssrc") && report.id.contains("recv")) {
                receiverStats.append(report.id).append("\n")
                for (value in report.values) {
                    val name = value.name.replace("goog", "")
                    receiverStats.append(name).append("=").append(value.value).append("\n")
                }
            } else if (report.id == "bweforvideo") {
                val reportMap = getReportMap(report)
                targetBitrateBps = reportMap["googTargetEncBitrate"]
                actualBitrateBps = reportMap["googActualEncBitrate"]
                bandWidthStats.append(report.id).append("\n")
                report.values.forEach {
                    // For example, "googAvailableSendBandwidth" becomes "SendBandwidth".
                    val name = it.name.replace("goog", "").replace("Available","")
                    bandWidthStats.append(name).append("=").append(it.value).append("\n")
                }
            } else if (report.type == "googCandidatePair") {
                val map = getReportMap(report)
                val activeConnection = map["googActiveConnection"]
                // A missing flag counts as inactive, so only pairs marked "true" are written.
                if (activeConnection == null || activeConnection != "true") continue
                connectionStats.append(report.id).append("\n")
                report.values.forEach {
                    val name = it.name.replace("goog", "")
                    connectionStats.append(name).append("=").append(it.value).append("\n")
                }
            }
        }

        // Each of these lines is added only if its value was found, so the encoder block may hold
        // just the CPU text.
        videoFps?.let { encoderStats.append("Fps:  ").append(it).append("\n") }
        targetBitrateBps?.let { encoderStats.append("Target BR: ").append(it).append("\n") }
        actualBitrateBps?.let { encoderStats.append("Actual BR: ").append(it).append("\n") }

        // The CPU line ends without a newline, unlike the lines above.
        cpuMonitor?.apply {
            encoderStats.append("CPU%: ").append(getCpuUsageCurrent()).append("/").append(getCpuUsageAverage()).append(". Freq: ").append(frequencyScaleAverage)
        }

        return hashMapOf(
            InternalStatsTypes.ENCODER to encoderStats.toString(),
            InternalStatsTypes.SENDER to senderStats.toString(),
            InternalStatsTypes.RECEIVER to receiverStats.toString(),
            InternalStatsTypes.CONNECTION to connectionStats.toString(),
            InternalStatsTypes.BANDWIDTH to bandWidthStats.toString()
        )
    }
}
