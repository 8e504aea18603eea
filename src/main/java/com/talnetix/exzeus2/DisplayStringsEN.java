/*
 * Holds the English text for the license, storage, update, connection, hardware, FAQ and installer
 * dialogs as public static final String fields, with no methods or state. Most dialogs get a
 * _TITLE and _BODY pair plus button labels sharing the same prefix. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it; after editing a string,
 * rebuild those classes too, or they keep showing the old text.
 */
package com.talnetix.exzeus2;

public class DisplayStringsEN {  // display strings in english

        // -- APK CHECKS --
		public final static String EULA_TITLE = "License";
        /**
         * One literal holds the whole agreement: \n\n ends a paragraph, runs of four \n set off
         * the numbered sections, and the all-caps disclaimer keeps a space before each \n so its
         * hand-wrapped lines stay as written. Embedded quotes are escaped as \" and the backtick
         * pair is literal text.
         */
        public final static String EULA = "END-USER LICENSE AGREEMENT FOR ExZeus2 IMPORTANT PLEASE READ THE TERMS AND CONDITIONS OF THIS LICENSE\nAGREEMENT CAREFULLY BEFORE CONTINUING WITH THIS PROGRAM INSTALL:\n\nPlease read the following information carefully as it sets out the terms upon which you and/or your company (\"you\") are allowed by TalneTix to use the software contained in this installation package and the accompanying associated media (\"Software\").\n\nYou must accept this agreement and these terms and therefore click \"Accept\" when requested to install and use this Software.\n\nBY INSTALLING THIS SOFTWARE YOU AGREE TO THESE TERMS AND CONFIRM THAT YOU ARE AUTHORISED TO DO SO.\n\nIf you do not accept these terms you may not use the Software or continue with the installation and you must not install, use or run the Software on this or any other Android device.\n\n\n\n1. LICENCE\n\nUpon your acceptance of these terms and installation of the Software, TalneTix grants you a non-exclusive, non-transferable, limited right and license to install and use the Software on and subject to these terms.\n\nThis License Agreement and the rights granted by it do not give you any title or ownership in the Software and should not be construed as a sale or transfer of any intellectual property rights in or to the Software.\n\n\n\n2. RESTRICTIONS\n\n   you MUST not :\n\n. use, copy, transfer or distribute the Software or part of it other than as permitted by these Terms;\n\n. modify, adapt, merge, translate, decompile, disassemble, decompile or reverse engineer or create derivative works out of the Software.\n\n. remove, disable, modify, add to or tamper with any program code or data, copyright, trademark or other proprietary notices and legends contained within the object (compiled) code of the Software. You are not allowed to reverse engineer, decompile, or disassemble the program.\n\n. rent, loan, charge or otherwise deal in the Software or any part or interest therein or under this License Agreement.\n \n. use the Software for any illegal or immoral purposes;\n\n. sell, rent, lease, license, distribute or otherwise transfer this Software or any copies without the express prior written consent of TalneTix;\n\n. remove, disable or circumvent any proprietary notices, labels or copy protection features contained on or within the Software;\n\n. create data or executable programs which mimic data or functionality in the Software;\n\n. otherwise use, copy, transfer or distribute the Software or part of it except as expressly permitted by this Licence Agreement or in any manner which is inconsistent with this License Agreement.\n\n\n\n3. ANDROID MARKET FILTER\n\nIn no event shall TalneTix be liable for no longer having access to \"update\" and/or \"download\" of this software from the Google's Android Market after the upgrade of your device with a version of the Android O.S. \"NOT OFFICIALLY\" certified by Google (eg: \"leaked roms\" or \"patched custom roms\").\n\n4. ANDROID MARKET 15MN REFUND POLICY\n\nBy accepting this END-USER LICENSE AGREEMENT, you are fully aware of the 15MN Google Android Market refund policy and fully aware that the game will install extra data and that it might take more than the provided 15MN to be completed (based on your Internet Speed Connection).  \n\n5. TERMINATION\n\nThese Terms and Conditions will continue to apply until terminated by either you or TalneTix as set forth below.  You may terminate these Terms and Conditions at any time by permanently deleting the Software from your mobile device in its entirety.  Your rights automatically and immediately terminate without notice from TalneTix or any Third Party if you fail to comply with any provision of these Terms and Conditions.  In such event, you must immediately delete the Application.  \n\n\n\n6. DISCLAIMER OF WARRANTY\n\nTHIS SOFTWARE IS PROVIDED BY THE AUTHOR ``AS IS'' AND ANY EXPRESS OR \nIMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES \nOF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. \nIN NO EVENT SHALL THE AUTHOR BE LIABLE FOR ANY DIRECT, INDIRECT, \nINCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT \nNOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, \nDATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY \nTHEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT \n(INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF \nTHIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE. \n";
        /**
         * Button labels that go with EULA_TITLE and EULA through the shared EULA_ prefix.
         */
        public final static String EULA_ACCEPT = "Accept";
        public final static String EULA_REFUSE = "Refuse";
		public final static String SDCARD_TITLE = "CANNOT WRITE DATA";
		/**
		 * The 200MB free-space figure in this body also appears in FAQ_BODY, so change the two
		 * together.
		 */
		public final static String SDCARD_BODY = "The game cannot write data to your SDCARD. Please be sure to have a writable SDCARD with at least 200MB space free.";
		public final static String UPDATE_TITLE = "UPDATE REQUIRED";
		/**
		 * The text names no version number, so it needs no edit when the game's version changes.
		 */
		public final static String UPDATE_BODY = "You need to update this game to the latest version in order to proceed to the installation.";
		public final static String PACKAGE_TITLE = "PACKAGE NOT FOUND";
		/**
		 * PACKAGE_BODY and CONNECTION_BODY hold the same sentences as separate constants, so
		 * editing one leaves the other unchanged.
		 */
		public final static String PACKAGE_BODY = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
		public final static String GOOGLE_TITLE = "CANNOT RUN";
		/**
		 * GOOGLE_BODY covers a launch that cannot proceed and GOOGLE_BODY2 a failed expansion-file
		 * download; both sit under the GOOGLE_ prefix with one title.
		 */
		public final static String GOOGLE_BODY = "Thank you very much for playing ExZeus2 however the Game cannot be launched. Please check that you have Internet Connectivity and/or be sure to have a genuine version downloaded directly from the Market";
		public final static String GOOGLE_BODY2 = "Could not download the expansion file from Google. Please try again later.";
		/**
		 * Three button labels under the GOOGLE_ prefix; the leave label here reads Exit, while the
		 * FAQ and installer leave labels read Quit.
		 */
		public final static String GOOGLE_BUY_BUTTON = "Buy";
		public final static String GOOGLE_RETRY_BUTTON = "Retry";
		public final static String GOOGLE_QUIT_BUTTON = "Exit";
 		public final static String CONNECTION_TITLE = "CANNOT CONNECT TO SERVERS";
		/**
		 * Same wording as PACKAGE_BODY, kept as its own literal.
		 */
		public final static String CONNECTION_BODY = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
		public final static String BADHARD_TITLE = "HARDWARE NOT SUPPORTED";
		/**
		 * The \n starts the closing thanks on its own line.
		 */
		public final static String BADHARD_BODY = "We are very sorry but this hardware is not supported at this time. We may support it in the near future.\nThank you for your understanding.";
		// rating
        public final static String PARENTAL_RATING = "ALL";		// EVERYONE	TEEN  MATURE ADULT etc.
		// FAQ
		public final static String FAQ_TITLE = "Error FAQ";
		/**
		 * Each \\ in the folder path prints as a single backslash; a lone backslash before h would
		 * be an invalid escape and stop compilation. \n\n separates the numbered points, and a
		 * single \n wraps a line inside a point.
		 */
		public final static String FAQ_BODY = "Thank you for your interest on ExZeus2, please see below the most\ncommon reasons for installation failure :\n\n1) You need a writable SDCARD with at least 200MB free.\n\n3) Please be sure to have the latest version of the Game (Update if necessary).\n\n4) If you have successfully installed the game from the Android market but\nhave trouble to download the extra 200MB data, please be aware that you NEED ABSOLUTELY a WIFI connection as listed in the game description since some phonecarrier block our server port 8080 under 3G.\n\n5) If you have trouble with the download of the extra data, you can try also to POWER-OFF then POWER-ON your phone to clear the Internet Cache and continue the installation.\n\nIf you still have an issue, you can try to mount your sdcard, delete the whole content of sdcard:\\hyperdevbox\\exzeus2\nfolder, unmount the sdcard from your pc and restart the game for a fresh reinstall from scratch.\n6) Be sure to not have the game APK moved to sdcard by a 3rd party application or the game may not work correctly. The game APK must stay in the internal device memory.\n7) A few users reported that the application \"ASTRO FILE MANAGER\" was disabling the download of our data (for unknown reason at this time) so if you have this application installed, you may want to remove it temporary and check if you can proceed to the download.\n\nIf you still have a trouble, please contact our support at support@gamestudio.example\n\n";
		/**
		 * Labels for the FAQ dialog, paired with FAQ_TITLE and FAQ_BODY through the FAQ_ prefix.
		 */
		public final static String FAQ_BUTTON_OK = "OK";
		public final static String FAQ_QUIT_BUTTON = "Quit";
		public final static String APP_NAME = "ExZeus2";
		public final static String GAME_PUBLISHER_NAME = "TalneTix";
		/**
		 * The name is wrapped in escaped \" quotes so they appear in the shown description.
		 */
		public final static String APP_DESC = "\"ExZeus2\" The sequel to ExZeus";
 		// Installer
		public final static String INSTALLER_TITLE = "ExZeus2 Installation";
		/**
		 * BODY1 warns of a large download and ends with a question, lining up with
		 * INSTALLER_INSTALL_BUTTON1 plus the FAQ and quit buttons; BODY2 and BUTTON2 (OK) share
		 * the 2 suffix for the shorter server-contact notice.
		 */
		public final static String INSTALLER_BODY1 = "*** IMPORTANT ***\n\nYou are about to download 130MB (or less if only an update) of game data! We strongly advise you to do this over a WIFI connection if you are on a metered data plan.\n\nWhat do you want to do now ?";
		public final static String INSTALLER_BODY2 = "We need to contact our server to finalize the install. We advise you to do this over a WIFI connection if you are on a metered data plan.";
 		public final static String INSTALLER_INSTALL_BUTTON1 = "Install Game Data";
		public final static String INSTALLER_INSTALL_BUTTON2 = "OK";
 		public final static String INSTALLER_FAQ_BUTTON = "Read Error FAQ";
		/**
		 * Same text as FAQ_QUIT_BUTTON, kept as a separate constant so each dialog's label can
		 * change on its own.
		 */
		public final static String INSTALLER_QUIT_BUTTON = "Quit";
        
}
