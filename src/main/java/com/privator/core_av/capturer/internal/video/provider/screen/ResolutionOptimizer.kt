package com.privator.core_av.capturer.internal.video.provider.screen

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sqrt

/**
 * Picks a width and height, both multiples of 16, that keep the input aspect ratio and come close
 * in area to targetWidth × targetHeight; a lower score is better.
 */
class ResolutionOptimizer(
    private val targetWidth: Int = 720, // Larghezza target (es. 720p)
    private val targetHeight: Int = 1280, // Altezza target (es. 720p)
    private val weight: ScoreWeight = ScoreWeight(
        positiveScaleFactor = 1f,
        negativeScaleFactor = 3f,
        blackPixelFactor = 10f,
        cutPixelFactor = 30f
    )
) {
    /**
     * Rappresenta una risoluzione con larghezza e altezza.
     */
    data class Resolution(val width: Int, val height: Int) {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy.
         */
        var aspectRatio: Float = width.toFloat() / height
    }

    data class ScoreWeight(
        val positiveScaleFactor: Float,
        val negativeScaleFactor: Float,
        val blackPixelFactor: Float,
        val cutPixelFactor: Float,
    )

    /**
     * With the defaults, sqrt(720 × 1280) = 960.
     */
    private val targetSideLength = sqrt(targetWidth.toFloat() * targetHeight) // Lato di un quadrato con area equivalente

    /**
     * Calcola una penalità basata sull'area del frame da elaborare rispetto all'area target.
     * Premia i quadrati che si avvicinano di più al lato target del quadrato con area equivalente.
     */
    private fun areaScore(width: Float, height: Float): Float {
        /**
         * Percent deviation of the equivalent square side; with the default weights, side 480
         * scores (960 − 480) / 960 × 100 × 3 = 150 and side 1440 scores 50, so shrinking costs
         * three times as much as growing.
         */
        val sideLength = sqrt(width * height)
        return if (sideLength > targetSideLength) {
            (sideLength - targetSideLength) / targetSideLength * 100 * weight.positiveScaleFactor
        } else {
            (targetSideLength - sideLength) / targetSideLength * 100 * weight.negativeScaleFactor
        }
    }

    /**
     * Calcola punteggio quando cropping è necessario (risoluzione verticale maggiore del target)
     */
    private fun scoreOversized(widthCandidate: Float, heightCandidate: Float, currentHeightD: Int): Float {
        /**
         * Calcola l'area ottimale rispetto al target
         */
        val areaScore = areaScore(widthCandidate, currentHeightD.toFloat())

        /**
         * 2. Penalità per overflow verticale (quindi cropping)
         */
        val overflowPenalty = run {
            // Rows lost when the exact height is cut down to heightDown: 405 against 400 gives 5 /
            // 400 × 100 × 30 = 37.5. A heightDown of 0 makes this infinite, so that candidate
            // never wins.
            val excessVertical = heightCandidate - currentHeightD
            (excessVertical / currentHeightD) * 100 * weight.cutPixelFactor
        }

        /**
         * Penalità totale : Punteggio totale = sommare tutte le penalità
         */
        return (areaScore + overflowPenalty)
    }

    private fun roundDownToMultiple(value: Float, multiple: Int): Int {
        return floor(value / multiple).toInt() * multiple
    }

    /*
    * Punteggio quando il bounding box è necessario (risoluzione verticale minore del target)
     */
    private fun scoreUndersized(widthCandidate: Float, heightCandidate: Float, currentHeightD: Int): Float {
        /**
         * 1. Punteggio adesione in base al confronto con il quadrato con area equivalente
         */
        val areaScore = areaScore(widthCandidate, currentHeightD.toFloat())

        /**
         * 3. Penalità per spazio nero rispetto al target
         */
        val spacePenalty = run {
            // Rows of black padding up to heightUp: 405 padded to 416 gives 11 / 416 × 100 × 10 ≈
            // 26.4.
            val spaceVertical = currentHeightD - heightCandidate
            (spaceVertical / currentHeightD) * 100 * weight.blackPixelFactor
        }

        /**
         * Punteggio totale = sommare tutte le penalità
         */
        return (areaScore + spacePenalty)
    }

    private fun roundUpToMultiple(value: Float, multiple: Int): Int {
        return ceil(value / multiple).toInt() * multiple
    }

    /**
     * Verifica se una risoluzione più piccola può ancora ottenere un punteggio migliore di quello attuale
     */
    private fun canShrinkTo(candidateWidth: Int, candidateHeight: Int, lowestScore: Float): Boolean {
        val candidateAreaSide = sqrt((candidateWidth.toFloat() * candidateHeight))
        // Keeps scanning downward while the candidate's equivalent side is at least
        // targetSideLength × (1 − lowestScore / negativeScaleFactor); with lowestScore 1.5 that
        // bound is 480.
        val minimumArea = targetSideLength * (1f - lowestScore / weight.negativeScaleFactor)
        return minimumArea <= candidateAreaSide
    }

    /**
     * Verifica se una risoluzione più grande può ancora ottenere un punteggio migliore di quello attuale
     */
    private fun canGrowTo(candidateWidth: Int, candidateHeight: Int, lowestScore: Float): Boolean {
        val candidateAreaSide = sqrt((candidateWidth.toFloat() * candidateHeight))
        // Keeps scanning upward while the equivalent side is at most targetSideLength × (1 +
        // lowestScore / positiveScaleFactor).
        val maxAreaWithRoom = targetSideLength * (1f + lowestScore / weight.positiveScaleFactor)
        return maxAreaWithRoom >= candidateAreaSide
    }

    /**
     * Cerca la risoluzione allineata a 16 con il punteggio più basso, partendo dalla larghezza target
     * e provando prima larghezze maggiori e poi minori.
     */
    fun findBestResolution(inputWidth: Int, inputHeight: Int): Resolution {
        // Mantieni le dimensioni originali come valori iniziali
        var bestResolution = Resolution(inputWidth, inputHeight)
        val inputAspectRatio = inputWidth.toFloat() / inputHeight
        var lowestScore = Float.MAX_VALUE // Inizializza con un valore massimo
        // Integer division rounds the target width down to a multiple of 16; 720 stays 720.
        var candidateWidth: Int = (targetWidth / 16) * 16 // Allineamento a 16
        // The do-while scores the target width even when it exceeds the input width.
        do {
            val candidateHeightD: Float = candidateWidth.toFloat() / inputAspectRatio
            val heightUp: Int = roundUpToMultiple(candidateHeightD, 16)
            val heightDown: Int = roundDownToMultiple(candidateHeightD, 16)
            val tScoreUndersized = scoreUndersized(candidateWidth.toFloat(), candidateHeightD, heightUp)
            val tScoreOversized = scoreOversized(candidateWidth.toFloat(), candidateHeightD, heightDown)
            // Comparisons are strict, so on a tie the padded height and the earlier candidate are
            // kept.
            if (tScoreUndersized < lowestScore) {
                bestResolution = Resolution(candidateWidth, heightUp)
                lowestScore = tScoreUndersized
            }
            if (tScoreOversized < lowestScore) {
                bestResolution = Resolution(candidateWidth, heightDown)
                lowestScore = tScoreOversized
            }

            candidateWidth += 16

        } while (
            candidateWidth <= inputWidth &&
            candidateHeightD <= inputHeight && // allow oversize only if original size same will be taken as edge
            canGrowTo(candidateWidth, heightDown, lowestScore)
        )

        // The downward pass rescans the target width; its equal score cannot replace the current
        // best.
        candidateWidth = (targetWidth / 16) * 16 // Allineamento a 16
        do {
            val candidateHeightD = candidateWidth.toFloat() / inputAspectRatio
            val heightUp = roundUpToMultiple(candidateHeightD, 16)
            val heightDown = roundDownToMultiple(candidateHeightD, 16)
            val tScoreUndersized = scoreUndersized(candidateWidth.toFloat(), candidateHeightD, heightUp)
            val tScoreOversized = scoreOversized(candidateWidth.toFloat(), candidateHeightD, heightDown)
            if (tScoreUndersized < lowestScore) {
                bestResolution = Resolution(candidateWidth, heightUp)
                lowestScore = tScoreUndersized
            }
            if (tScoreOversized < lowestScore) {
                bestResolution = Resolution(candidateWidth, heightDown)
                lowestScore = tScoreOversized
            }
            candidateWidth -= 16
        } while (
            candidateWidth >= 16 &&
            canShrinkTo(candidateWidth, heightUp, lowestScore)
        )
        // The input size comes back unchanged only when no candidate scored below Float.MAX_VALUE.
        return bestResolution
    }

    /**
     * Scans every multiple of 16 from 16 upward with no pruning, bounded only by the input width
     * and height.
     */
    fun findBestResolutionFromMinimum(inputWidth: Int, inputHeight: Int): Resolution {
        // Mantieni le dimensioni originali come valori iniziali
        var bestResolution = Resolution(inputWidth, inputHeight)
        val inputAspectRatio = inputWidth.toFloat() / inputHeight
        var lowestScore = Float.MAX_VALUE // Inizializza con un valore massimo
        var candidateWidth: Int = 16

        do {
            val candidateHeightD: Float = candidateWidth.toFloat() / inputAspectRatio
            val heightUp: Int = roundUpToMultiple(candidateHeightD, 16)
            val heightDown: Int = roundDownToMultiple(candidateHeightD, 16)
            val tScoreUndersized = scoreUndersized(candidateWidth.toFloat(), candidateHeightD, heightUp)
            val tScoreOversized = scoreOversized(candidateWidth.toFloat(), candidateHeightD, heightDown)
            if (tScoreUndersized < lowestScore) {
                bestResolution = Resolution(candidateWidth, heightUp)
                lowestScore = tScoreUndersized
            }
            if (tScoreOversized < lowestScore) {
                bestResolution = Resolution(candidateWidth, heightDown)
                lowestScore = tScoreOversized
            }

            candidateWidth += 16

        } while (
            candidateWidth <= inputWidth &&
            candidateHeightD <= inputHeight // allow oversize only if original size same will be taken as edge
        )

        return bestResolution
    }
}
