/*
 * Supplies the user-facing texts for the app's license, installer, troubleshooting and error
 * dialogs, in English or Japanese. Each public getter first calls GetLanguage, which reads the JVM
 * default locale on the first call only and caches a code in the shared static field userLanguage.
 * The getter then switches on that code: 1 picks a Japanese literal, 0 picks an English one, and
 * the default branch repeats the English text. Because the code is fixed at the first lookup, a
 * locale change after that point does not alter what later calls return. The getters need no
 * particular call order, since whichever one runs first also initialises the cache.
 */
package com.talnetix.exzeus2;

import java.util.Locale;

/**
 * Holds only static members, so callers use it without creating an instance. Its package-private
 * access limits those callers to classes in the same package.
 */
class DisplayStrings
{	
	/**
	 * Language code shared by every getter in this class: -1 means not yet resolved, 1 means
	 * Japanese, and 0 means any other language. Only GetLanguage writes it, and nothing in the
	 * class sets it back to -1, so the first resolved value lasts while the class stays loaded.
	 */
	private static int userLanguage = -1; 

	/**
	 * Returns the cached language code, resolving it from the default locale on the first call.
	 * Once the sentinel has been replaced, the result is only ever 0 or 1, so the getters' case 1
	 * branch is the sole route to Japanese text.
	 */
	private static int GetLanguage()
	{
		// The -1 sentinel is what triggers the one-time locale check. Later calls skip this block
		// and return the stored value, so the locale is read at most once per loaded class.
		if (userLanguage == -1)
		{
			Locale defLocale = Locale.getDefault();
	        // getLanguage returns only the language part of the locale, so regional variants
	        // collapse into one code. For example, ja_JP yields "ja", while en_US and en_GB both
	        // yield "en".
	        String langCode = defLocale.getLanguage();
	        // Taking the code from the Locale.JAPANESE constant avoids a hand-typed literal. It
	        // gives the same lowercase code that getLanguage returns for a Japanese default
	        // locale.
	        String jaLangCode = Locale.JAPANESE.getLanguage();
	        
	        // compareTo returns 0 only when the two strings are equal. A device locale of ja_JP
	        // therefore maps to 1, while fr_FR or de_DE maps to 0, so every language other than
	        // Japanese falls back to the English texts.
	        if (langCode.compareTo(jaLangCode) == 0)
	        {
	        	userLanguage = 1;
	        }
	        else
	        {
	        	userLanguage = 0;	        	
	        }	        
		}
		
		return userLanguage;
	}

	/**
	 * Builds nothing at run time; it selects one of the prepared license texts by the cached
	 * language code. The English text appears twice, in case 0 and in default, so an edit to the
	 * English wording has to be repeated in both branches for the two to stay identical.
	 */
	public static String GetEULA()
	{
		int lang = GetLanguage();
		
		String result;
		
		switch (lang)
		{			
			case 0: // English
				// The concatenated literals form a single constant expression, so the long text is
				// not joined again on each call. The embedded \" escapes keep quoted terms such as
				// the Accept button name inside the string.
				result = "END-USER LICENSE AGREEMENT FOR ExZeus2 IMPORTANT PLEASE READ THE TERMS AND CONDITIONS OF THIS LICENSE\n"
					+"AGREEMENT CAREFULLY BEFORE CONTINUING WITH THIS PROGRAM INSTALL:\n"
					+"\n"
					+"Please read the following information carefully as it sets out the terms upon which you and/or your company (\"you\") are allowed by Nimbus Works to use the software contained in this installation package and the accompanying associated media (\"Software\").\n"
					+"\n"
					+"You must accept this agreement and these terms and therefore click \"Accept\" when requested to install and use this Software.\n"
					+"\n"
					+"BY INSTALLING THIS SOFTWARE YOU AGREE TO THESE TERMS AND CONFIRM THAT YOU ARE AUTHORISED TO DO SO.\n"
					+"\n"
					+"If you do not accept these terms you may not use the Software or continue with the installation and you must not install, use or run the Software on this or any other Android device.\n"
					+"\n"
					+"\n"
					+"\n"
					+"1. LICENCE\n"
					+"\n"
					+"Upon your acceptance of these terms and installation of the Software, Nimbus Works grants you a non-exclusive, non-transferable, limited right and license to install and use the Software on and subject to these terms.\n"
					+"\n"
					+"This License Agreement and the rights granted by it do not give you any title or ownership in the Software and should not be construed as a sale or transfer of any intellectual property rights in or to the Software.\n"
					+"\n"
					+"\n"
					+"\n"
					+"2. RESTRICTIONS\n"
					+"\n"
					+"   you MUST not :\n"
					+"\n"
					+". use, copy, transfer or distribute the Software or part of it other than as permitted by these Terms;\n"
					+"\n"
					+". modify, adapt, merge, translate, decompile, disassemble, decompile or reverse engineer or create derivative works out of the Software.\n"
					+"\n"
					+". remove, disable, modify, add to or tamper with any program code or data, copyright, trademark or other proprietary notices and legends contained within the object (compiled) code of the Software. You are not allowed to reverse engineer, decompile, or disassemble the program.\n"
					+"\n"
					+". rent, loan, charge or otherwise deal in the Software or any part or interest therein or under this License Agreement.\n"
					+" \n"
					+". use the Software for any illegal or immoral purposes;\n"
					+"\n"
					+". sell, rent, lease, license, distribute or otherwise transfer this Software or any copies without the express prior written consent of Nimbus Works;\n"
					+"\n"
					+". remove, disable or circumvent any proprietary notices, labels or copy protection features contained on or within the Software;\n"
					+"\n"
					+". create data or executable programs which mimic data or functionality in the Software;\n"
					+"\n"
					+". otherwise use, copy, transfer or distribute the Software or part of it except as expressly permitted by this Licence Agreement or in any manner which is inconsistent with this License Agreement.\n"
					+"\n"
					+"\n"
					+"\n"
					+"3. ANDROID MARKET FILTER\n"
					+"\n"
					+"In no event shall Nimbus Works be liable for no longer having access to \"update\" and/or \"download\" of this software from the Google's Android Market after the upgrade of your device with a version of the Android O.S. \"NOT OFFICIALLY\" certified by Google (eg: \"leaked roms\" or \"patched custom roms\").\n"
					+"\n"
					+"4. ANDROID MARKET 15MN REFUND POLICY\n"
					+"\n"
					+"By accepting this END-USER LICENSE AGREEMENT, you are fully aware of the 15MN Google Android Market refund policy and fully aware that the game will install extra data and that it might take more than the provided 15MN to be completed (based on your Internet Speed Connection).  \n"
					+"\n"
					+"5. TERMINATION\n"
					+"\n"
					+"These Terms and Conditions will continue to apply until terminated by either you or Nimbus Works as set forth below.  You may terminate these Terms and Conditions at any time by permanently deleting the Software from your mobile device in its entirety.  Your rights automatically and immediately terminate without notice from Nimbus Works or any Third Party if you fail to comply with any provision of these Terms and Conditions.  In such event, you must immediately delete the Application.  \n"
					+"\n"
					+"\n"
					+"\n"
					+"6. DISCLAIMER OF WARRANTY\n"
					+"\n"
					+"THIS SOFTWARE IS PROVIDED BY THE AUTHOR ``AS IS'' AND ANY EXPRESS OR \n"
					+"IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES \n"
					+"OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. \n"
					+"IN NO EVENT SHALL THE AUTHOR BE LIABLE FOR ANY DIRECT, INDIRECT, \n"
					+"INCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT \n"
					+"NOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, \n"
					+"DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY \n"
					+"THEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT \n"
					+"(INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF \n"
					+"THIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE. \n";
				break;
				
			// Japanese license text, chosen only when GetLanguage has resolved to 1. Its sections
			// are separated with \n line breaks, so the dialog shows them as separate paragraphs.
			case 1: // Japanese
				result = "【重要】ExZeus2のインストールを続行するには、この使用許諾契約書を注意深くお読みください。\n"
						+"\n"
						+"本使用許諾契約（以下「本契約」）は、有限会社ニンバスワークス（以下「Nimbus Works」）とExZeus2（以下「本ソフトウェア」）をご利用するお客様との契約です。\n"
						+"お客様が本ソフトウェアをインストールまたはご使用することにより、本契約内容をご確認された上で、本契約の各条件を承諾し、これらに同意したものとみなされます。\n"
						+"お客様が本契約の各条件に同意しない場合、本ソフトウェアをインストールまたはご使用をしないでください。\n"
						+"\n"
						+"第１条.　ライセンス\n"
						+"１．本ソフトウェアは、お客様に使用許諾を与えるものにすぎず、お客様に売却されるものではありません。\n"
						+"２．Nimbus Worksは、オリジナル若しくはコピーの形態又は媒体に拘わらず、本ソフトウェアを記録する媒体、およびその後に作成された全ての本ソフトウェアのコピーについて著作権を含む一切の知的財産権および所有権を保持します。\n"
						+"３．Nimbus Worksは、お客様に対し本ソフトウェアに対するいかなる権利も譲渡しません。\n"
						+"\n"
						+"第２条.　禁止事項\n"
						+"１．お客様は第三者に対し、いかなる理由であろうともNimbus Worksの文書による事前の承諾なくして、本製品の全部又は一部の譲渡・販売・転貸しあるいはその二次的著作物を創作・譲渡・販売・転貸することはできません。"
						+"２．お客様は、本ソフトウェア（コピープロテクションを含む）の全部又は一部の改変 、リバースエンジニアリング、逆コンパイル、逆アセンブルなどを行うことはできません。\n"
						+"３．お客様は本ソフトウェア製品に表示またはその動作時に表示される著作権表示、商標登録等を除去したり、視認困難にすることはできません。\n"
						+"４．お客様は、本ソフトウェア製品に含まれるマニュアルを、Nimbus Worksの事前承認なく紙媒体、電子媒体の区別なくコピーする事はできません。\n"
						+"５．公序良俗に反する、または犯罪に結びつく又はこれを教唆、ほう助する行為は禁止です。 \n"
						+"６．お客様は、万一、本条項のいずれかの規定に違反してNimbus Worksに損害を生ぜしめた場合には、お客様は賠償の責に任ずるものとします。\n"
						+"\n"
						+"第３条. ライセンスの終了\n"
						+"本契約はNimbus Worksまたはお客様より解約されるまで有効とします。本契約に基づきお客様の権利は、お客様が本契約の契約条件（前項の禁止事項を含みますが、この限りではありません。）のいずれかを遵守されない場合には、Nimbus Worksからの何らの通知なしに直ちにかつ自動的に解約されるものとします。解約により直ちに、お客様は、本ソフトウェアのご使用を中止し、その所持または支配下にある本ソフトウェアのすべてのコピーを廃棄しなければなりません。\n"
						+"\n"
						+"第４条.　Androidマーケットフィルタ\n"
						+"お客様がカスタムROM等にOSを入れ替えてご使用される場合、Nimbus Worksは、本ソフトウェアに関する今後のアップデートへのアクセス及びGoogle Androidマーケットからのダウンロードについての保証は致しかねます。\n"
						+"\n"
						+"第５条.　Androidマーケットの払い戻しに関するポリシー \n"
						+"Android マーケットでは、アプリケーションをダウンロードした時点から15分以内であれば返品して全額払い戻しを受けることができます。\n"
						+"但し、インターネット接続状況、インターネットサービスプロバイダの環境によりダウンロードの速度が異なるため、ゲームの追加データのダウンロード時間は１５分以上かかる場合があります。\n"
						+"Google Androidマーケットでの払い戻しが不可能になる場合があることをご承知の上、本契約に同意してください。\n"
						+"\n"
						+"第６条. 責任の制限\n"
						+"本ソフトウェアは、現状のままで提供されるものであり、本利用規約その他サービス提供元が本サービスに関して定める規定等において明示的に定めるほかは、完全性、確実性、有用性、特定の目的への適合性、その他について保証するものではありません。\n"
						+"法律上許容される限りにおいて、いかなる場合も、Nimbus Worksがお客様に対し、本ソフトウェアから生じ、またはこれと関連のある行為による身体の負傷、財産の損害、逸失利益、代替の商品またはサービスの費用、データの喪失、信用の喪失、業務の停止、利用機器の故障または不具合、その他のいかなる直接的または間接的な、特別の、偶発的、結果的、懲罰的な損害について責任を負うことはありません。これは、その損害が不法行為（過失を含む）か契約によるものか、厳格責任かどうか、Nimbus Worksがそのような損害の可能性を知らされていたかどうかにかかわりません。\n";				
				break;
				
			// Reached for any code other than 0 or 1. It holds the same English license text as
			// case 0.
			default: // English
				result = "END-USER LICENSE AGREEMENT FOR ExZeus2 IMPORTANT PLEASE READ THE TERMS AND CONDITIONS OF THIS LICENSE\n"
					+"AGREEMENT CAREFULLY BEFORE CONTINUING WITH THIS PROGRAM INSTALL:\n"
					+"\n"
					+"Please read the following information carefully as it sets out the terms upon which you and/or your company (\"you\") are allowed by Nimbus Works to use the software contained in this installation package and the accompanying associated media (\"Software\").\n"
					+"\n"
					+"You must accept this agreement and these terms and therefore click \"Accept\" when requested to install and use this Software.\n"
					+"\n"
					+"BY INSTALLING THIS SOFTWARE YOU AGREE TO THESE TERMS AND CONFIRM THAT YOU ARE AUTHORISED TO DO SO.\n"
					+"\n"
					+"If you do not accept these terms you may not use the Software or continue with the installation and you must not install, use or run the Software on this or any other Android device.\n"
					+"\n"
					+"\n"
					+"\n"
					+"1. LICENCE\n"
					+"\n"
					+"Upon your acceptance of these terms and installation of the Software, Nimbus Works grants you a non-exclusive, non-transferable, limited right and license to install and use the Software on and subject to these terms.\n"
					+"\n"
					+"This License Agreement and the rights granted by it do not give you any title or ownership in the Software and should not be construed as a sale or transfer of any intellectual property rights in or to the Software.\n"
					+"\n"
					+"\n"
					+"\n"
					+"2. RESTRICTIONS\n"
					+"\n"
					+"   you MUST not :\n"
					+"\n"
					+". use, copy, transfer or distribute the Software or part of it other than as permitted by these Terms;\n"
					+"\n"
					+". modify, adapt, merge, translate, decompile, disassemble, decompile or reverse engineer or create derivative works out of the Software.\n"
					+"\n"
					+". remove, disable, modify, add to or tamper with any program code or data, copyright, trademark or other proprietary notices and legends contained within the object (compiled) code of the Software. You are not allowed to reverse engineer, decompile, or disassemble the program.\n"
					+"\n"
					+". rent, loan, charge or otherwise deal in the Software or any part or interest therein or under this License Agreement.\n"
					+" \n"
					+". use the Software for any illegal or immoral purposes;\n"
					+"\n"
					+". sell, rent, lease, license, distribute or otherwise transfer this Software or any copies without the express prior written consent of Nimbus Works;\n"
					+"\n"
					+". remove, disable or circumvent any proprietary notices, labels or copy protection features contained on or within the Software;\n"
					+"\n"
					+". create data or executable programs which mimic data or functionality in the Software;\n"
					+"\n"
					+". otherwise use, copy, transfer or distribute the Software or part of it except as expressly permitted by this Licence Agreement or in any manner which is inconsistent with this License Agreement.\n"
					+"\n"
					+"\n"
					+"\n"
					+"3. ANDROID MARKET FILTER\n"
					+"\n"
					+"In no event shall Nimbus Works be liable for no longer having access to \"update\" and/or \"download\" of this software from the Google's Android Market after the upgrade of your device with a version of the Android O.S. \"NOT OFFICIALLY\" certified by Google (eg: \"leaked roms\" or \"patched custom roms\").\n"
					+"\n"
					+"4. ANDROID MARKET 15MN REFUND POLICY\n"
					+"\n"
					+"By accepting this END-USER LICENSE AGREEMENT, you are fully aware of the 15MN Google Android Market refund policy and fully aware that the game will install extra data and that it might take more than the provided 15MN to be completed (based on your Internet Speed Connection).  \n"
					+"\n"
					+"5. TERMINATION\n"
					+"\n"
					+"These Terms and Conditions will continue to apply until terminated by either you or Nimbus Works as set forth below.  You may terminate these Terms and Conditions at any time by permanently deleting the Software from your mobile device in its entirety.  Your rights automatically and immediately terminate without notice from Nimbus Works or any Third Party if you fail to comply with any provision of these Terms and Conditions.  In such event, you must immediately delete the Application.  \n"
					+"\n"
					+"\n"
					+"\n"
					+"6. DISCLAIMER OF WARRANTY\n"
					+"\n"
					+"THIS SOFTWARE IS PROVIDED BY THE AUTHOR ``AS IS'' AND ANY EXPRESS OR \n"
					+"IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES \n"
					+"OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. \n"
					+"IN NO EVENT SHALL THE AUTHOR BE LIABLE FOR ANY DIRECT, INDIRECT, \n"
					+"INCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT \n"
					+"NOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, \n"
					+"DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY \n"
					+"THEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT \n"
					+"(INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF \n"
					+"THIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE. \n";
				break;
		}
				
		// result is assigned in every branch, including default, so the compiler's
		// definite-assignment check passes and the method always returns a non-null string.
		return result;
	}
	
	/**
	 * Has only a default branch, so both languages get the same name string. The language lookup
	 * still runs here, which means calling this getter first also initialises the shared cache.
	 */
	public static String GetAPP_NAME()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			default:
				rc = "ExZeus2";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Heading for the license dialog. Codes 0 and default give the short English word, and code 1
	 * gives the full Japanese title of the end-user agreement.
	 */
	public static String GetEULA_TITLE()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "License";
				break;
				
			case 1:		
				rc = "エンド・ユーザ使用許諾契約書";
				break;
				
			default:
				rc = "License";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Label for the button that accepts the license. The English license text tells the user to
	 * click "Accept", so changing this English label would leave that sentence pointing at a
	 * button name that no longer appears.
	 */
	public static String GetEULA_ACCEPT()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Accept";
				break;
				
			case 1:
				rc = "承諾";
				break;
				
			default:
				rc = "Accept";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Label for the button that declines the license. It follows the same three-way switch as
	 * GetEULA_ACCEPT, so the two labels change language together.
	 */
	public static String GetEULA_REFUSE()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Refuse";
				break;
				
			case 1:
				rc = "拒否";
				break;
			default:
				rc = "Refuse";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Message for the case where the game cannot start, asking the user to check connectivity and
	 * whether the copy came directly from the store. The getters that follow with the same GOOGLE
	 * prefix supply the title and button labels in the same two languages.
	 */
	public static String GetGOOGLE_BODY()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Thank you very much for playing ExZeus2 however the Game cannot be launched. Please check that you have Internet Connectivity and/or be sure to have a genuine version downloaded directly from the Market";
				break;
				
			case 1:
				rc = "申し訳ございませんが、ゲームを起動させることができません。インターネットの接続およびMarketからの最新バージョンであるかをご確認下さい。";
				break;
				
			default:
				rc = "Thank you very much for playing ExZeus2 however the Game cannot be launched. Please check that you have Internet Connectivity and/or be sure to have a genuine version downloaded directly from the Market";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Message for a failed download of the expansion file from Google's servers. Unlike
	 * GetGOOGLE_BODY, it asks only for a retry later, with no connectivity or genuineness check.
	 */
	public static String GetGOOGLE_BODY2()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Could not download the expansion file from Google. Please try again later.";
				break;
				
			case 1:
				rc = "Googleのサーバーからのexpansion fileデータ取得に失敗しました。後で再試行してください。";
				break;
				
			default:
				rc = "Could not download the expansion file from Google. Please try again later.";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Purchase button label. Codes 0 and default return the English word, and code 1 returns the
	 * Japanese one.
	 */
	public static String GetGOOGLE_BUY_BUTTON()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Buy";
				break;
				
			case 1:
				rc = "購入";
				break;
				
			default:
				rc = "Buy";
				break;
		}
		
		return rc;
	}

	/**
	 * Exit button label. The Japanese text here is the same literal that the installer and FAQ
	 * quit getters return, while the English words differ, "Exit" here against "Quit" there.
	 */
	public static String GetGOOGLE_QUIT_BUTTON()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Exit";
				break;
				
			case 1:
				rc = "終了";
				break;
				
			default:
				rc = "Exit";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Retry button label. The Japanese version is written in katakana rather than as a translated
	 * verb.
	 */
	public static String GetGOOGLE_RETRY_BUTTON()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Retry";
				break;
				
			case 1:
				rc = "リトライ";
				break;
				
			default:
				rc = "Retry";
				break;
		}
		
		return rc;
	}
	
	/**
	 * Title for the cannot-start message. Its Japanese text is the same literal that
	 * GetBADHARD_TITLE returns, so the two dialogs share a Japanese title but have different
	 * English ones.
	 */
	public static String GetGOOGLE_TITLE()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "CANNOT RUN";
				break;
				
			case 1:
				rc = "起動できません";
				break;
				
			default:
				rc = "CANNOT RUN";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Label for the button that starts the game-data install. The Japanese text uses half-width
	 * katakana, which takes less horizontal space on a button than full-width characters.
	 */
	public static String GetINSTALLER_INSTALL_BUTTON1()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Install Game Data";
				break;
				
			case 1:
				rc = "ｹﾞｰﾑﾃﾞｰﾀをｲﾝｽﾄｰﾙ";
				break;
				
			default:
				rc = "Install Game Data";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Only a default branch, so "OK" is returned whatever the cached language is. The lookup call
	 * still initialises the cache if this getter runs first.
	 */
	public static String GetINSTALLER_INSTALL_BUTTON2()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			
			default:
				rc = "OK";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Label for the button that opens the troubleshooting FAQ. The English text says "Error FAQ",
	 * while the Japanese text says only FAQ followed by a word for reading it.
	 */
	public static String GetINSTALLER_FAQ_BUTTON()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Read Error FAQ";
				break;
				
			case 1:
				rc = "FAQ読込み";
				break;
				
			default:
				rc = "Read Error FAQ";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Quit label for the installer screen. Its English word differs from the "Exit" returned by
	 * GetGOOGLE_QUIT_BUTTON, even though both return the same Japanese literal.
	 */
	public static String GetINSTALLER_QUIT_BUTTON()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Quit";
				break;
				
			case 1:
				rc = "終了";
				break;
				
			default:
				rc = "Quit";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Installer window title. Both languages keep the app name unchanged and translate only the
	 * word for installation.
	 */
	public static String GetINSTALLER_TITLE()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "ExZeus2 Installation";
				break;
				
			case 1:
				rc = "ExZeus2 インストール";
				break;
				
			default:
				rc = "ExZeus2 Installation";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Notice that the install must contact a server to finish. The Japanese text contains an
	 * explicit \n line break that the English text lacks, so only the Japanese version breaks at a
	 * fixed point.
	 */
	public static String GetINSTALLER_BODY2()
	{
		int lang = GetLanguage();
		
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "We need to contact our server to finalize the install. We advise you to do this over a WIFI connection if you are on a metered data plan.";
				break;		
			
			case 1:
				rc = "インストールを完了するには当サーバーに接続する必要があります。\nパケット定額サービスにご加入されていない場合はWi-Fi環境でのご利用を強くお勧めします。";
				break;		
				
			default:
				rc = "We need to contact our server to finalize the install. We advise you to do this over a WIFI connection if you are on a metered data plan.";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Warning shown before the large game-data download. The size figure is written into each
	 * literal separately, in case 0, case 1 and default, so a change to the download size has to
	 * be made in all three branches.
	 */
	public static String GetINSTALLER_BODY1()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				// The \n\n pairs put blank lines between the heading, the warning and the closing
				// question, splitting the English text into three visual blocks.
				rc = "*** IMPORTANT ***\n\nYou are about to download 130MB (or less if only an update) of game data! We strongly advise you to do this over a WIFI connection if you are on a metered data plan.\n\nWhat do you want to do now ?";
				break;
				
			case 1:
				rc = "＊重要なお知らせ＊\nゲームデータ（130MB）またはアップデートのダウンロードを開始します。\nダウンロードにはWi-Fi環境でのご利用を強くお勧めします。\nパケット定額サービスにご加入されていない場合はご注意ください。";
				break;
				
			default:
				rc = "*** IMPORTANT ***\n\nYou are about to download 130MB (or less if only an update) of game data! We strongly advise you to do this over a WIFI connection if you are on a metered data plan.\n\nWhat do you want to do now ?";
				break;
		}
				
		return rc;
	}
	
	/**
	 * FAQ dialog title. Codes 0 and default return "Error FAQ", and code 1 returns just "FAQ".
	 */
	public static String GetFAQ_TITLE()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Error FAQ";
				break;
				
			case 1:
				rc = "FAQ";
				break;
				
			default:
				rc = "Error FAQ";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Long troubleshooting text. The English and Japanese versions are separately written lists
	 * rather than line-by-line translations, so an edit to one does not carry over to the other,
	 * and the default branch must be kept equal to case 0 by hand.
	 */
	public static String GetFAQ_BODY()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				// The doubled backslashes are Java escapes, so the folder path is shown to the
				// user with single backslashes. The \n sequences set the line breaks inside each
				// list item.
				rc = "Thank you for your interest on ExZeus2, please see below the most\ncommon reasons for installation failure :\n\n1) You need a writable SDCARD with at least 200MB free.\n\n3) Please be sure to have the latest version of the Game (Update if necessary).\n\n4) If you have successfully installed the game from the Android market but\nhave trouble to download the extra 200MB data, please be aware that you NEED ABSOLUTELY a WIFI connection as listed in the game description since some phonecarrier block our server port 8080 under 3G.\n\n5) If you have trouble with the download of the extra data, you can try also to POWER-OFF then POWER-ON your phone to clear the Internet Cache and continue the installation.\n\nIf you still have an issue, you can try to mount your sdcard, delete the whole content of sdcard:\\hyperdevbox\\exzeus2\nfolder, unmount the sdcard from your pc and restart the game for a fresh reinstall from scratch.\n6) Be sure to not have the game APK moved to sdcard by a 3rd party application or the game may not work correctly. The game APK must stay in the internal device memory.\n7) A few users reported that the application \"ASTRO FILE MANAGER\" was disabling the download of our data (for unknown reason at this time) so if you have this application installed, you may want to remove it temporary and check if you can proceed to the download.\n\nIf you still have a trouble, please contact our support at info@nimbusworks.example\n\n";
				break;
				
			case 1:
				rc = "この度は、ExZeus2をご購入頂き、誠にありがとうございます。\nインストールが上手くいかない理由として、下記のケースが考えられます。お手数ですが、再度ご確認下さい。\n1)　SDカードに書込みができない状態 もしくは空き容量が充分でありません。\nSDカードに書き込みをするためには、少なくとも130MBの空きが必要です。\n2)　「ExZeus2」が最新バージョンであるかどうかご確認下さい。\n3)　130MBのエクストラ データーがダウンロードできない場合 ： 8080ポートを使用している弊社サーバーは、3G環境下では、携帯の種類によって 時々キャリアブロックがかかることがある為\nWi-Fiの接続が必要となります。\n4)　ダウンロード中に何か問題が発生した場合は、一度電源を切り再度立ち上げ直した後、もう一度ダウンロードにトライください。\nまた、Wi-Fi接続の上でも上手くいかない場合は、SDカードを使用し、 フォルダー：\\hyperdevbox\\exzeus2を全部削除して下さい。\nその後PCからSDカードを取り外し、ゲームをリスタートしてみて下さい。\n\nそれでも解決しない場合は、お手数ですが、infoj@nimbusworks.exampleまでご連絡願います。";
				break;
				
			default:
				rc = "Thank you for your interest on ExZeus2, please see below the most\ncommon reasons for installation failure :\n\n1) You need a writable SDCARD with at least 200MB free.\n\n3) Please be sure to have the latest version of the Game (Update if necessary).\n\n4) If you have successfully installed the game from the Android market but\nhave trouble to download the extra 200MB data, please be aware that you NEED ABSOLUTELY a WIFI connection as listed in the game description since some phonecarrier block our server port 8080 under 3G.\n\n5) If you have trouble with the download of the extra data, you can try also to POWER-OFF then POWER-ON your phone to clear the Internet Cache and continue the installation.\n\nIf you still have an issue, you can try to mount your sdcard, delete the whole content of sdcard:\\hyperdevbox\\exzeus2\nfolder, unmount the sdcard from your pc and restart the game for a fresh reinstall from scratch.\n6) Be sure to not have the game APK moved to sdcard by a 3rd party application or the game may not work correctly. The game APK must stay in the internal device memory.\n7) A few users reported that the application \"ASTRO FILE MANAGER\" was disabling the download of our data (for unknown reason at this time) so if you have this application installed, you may want to remove it temporary and check if you can proceed to the download.\n\nIf you still have a trouble, please contact our support at info@nimbusworks.example\n\n";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Only a default branch, so the FAQ confirmation label is "OK" in both languages.
	 */
	public static String GetFAQ_BUTTON_OK()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			
			default:
				rc = "OK";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Quit label for the FAQ dialog. It returns the same literals as GetINSTALLER_QUIT_BUTTON, but
	 * as separate copies, so changing one does not change the other.
	 */
	public static String GetFAQ_QUIT_BUTTON()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Quit";
				break;
				
			case 1:
				rc = "終了";
				break;
				
			default:
				rc = "Quit";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Title for an unsupported-hardware message. The English text names the hardware problem,
	 * while the Japanese text is the general cannot-start title that GetGOOGLE_TITLE also returns.
	 */
	public static String GetBADHARD_TITLE()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "HARDWARE NOT SUPPORTED";
				break;
				
			case 1:
				rc = "起動できません";
				break;
				
			default:
				rc = "HARDWARE NOT SUPPORTED";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Unsupported-hardware message. The Japanese version is split with \n into short lines, while
	 * the English version has a single break before its closing sentence.
	 */
	public static String GetBADHARD_BODY()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "We are very sorry but this hardware is not supported at this time. We may support it in the near future.\nThank you for your understanding.";
				break;
				
			case 1:
				rc = "申し訳ございません\nExZeus2はこのハードウェアでは\n起動できません\nご迷惑をおかけしておりますこと\nお詫び申し上げます";
				break;
				
			default:
				rc = "We are very sorry but this hardware is not supported at this time. We may support it in the near future.\nThank you for your understanding.";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Title shown when game data cannot be written to storage. Codes 0 and default share the
	 * English text.
	 */
	public static String GetSDCARD_TITLE()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "CANNOT WRITE DATA";
				break;
				
			case 1:
				rc = "データの書込みができません";
				break;
				
			default:
				rc = "CANNOT WRITE DATA";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Message shown when storage cannot be written to. The free-space figure is written separately
	 * in the English and Japanese literals, so each branch must be edited on its own when the
	 * requirement changes.
	 */
	public static String GetSDCARD_BODY()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "The game cannot write data to your SDCARD. Please be sure to have a writable SDCARD with at least 200MB space free.";
				break;
				
			case 1:
				rc = "SDカードに書込みができない状態\nもしくは空き容量が充分でありません\nSDカードに書き込みをするためには\n少なくとも130MBの空きが必要です";
				break;
				
			default:
				rc = "The game cannot write data to your SDCARD. Please be sure to have a writable SDCARD with at least 200MB space free.";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Title for the required-update message, returned for all codes through the same three-way
	 * switch.
	 */
	public static String GetUPDATE_TITLE()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "UPDATE REQUIRED";
				break;
				
			case 1:
				rc = "アップデートが必要です";
				break;
				
			default:
				rc = "UPDATE REQUIRED";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Message asking the user to update before installing. The English text mentions continuing
	 * the installation, while the Japanese text states only that an update is needed.
	 */
	public static String GetUPDATE_BODY()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "You need to update this game to the latest version in order to proceed to the installation.";
				break;
				
			case 1:
				rc = "このアプリケーションはアップデートが必要です";
				break;
				
			default:
				rc = "You need to update this game to the latest version in order to proceed to the installation.";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Title shown when the servers cannot be reached. Its Japanese literal is also returned by
	 * GetPACKAGE_TITLE.
	 */
	public static String GetCONNECTION_TITLE()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "CANNOT CONNECT TO SERVERS";
				break;
				
			case 1:
				rc = "サーバに接続できません";
				break;
				
			default:
				rc = "CANNOT CONNECT TO SERVERS";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Connection-failure message. The English version also mentions server load and trying again
	 * later, while the Japanese version asks only for an internet-connection check.
	 */
	public static String GetCONNECTION_BODY()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
				break;
				
			case 1:
				rc = "サーバに接続できませんインターネットに接続してるかどうかご確認ください";
				break;
				
			default:
				rc = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
				break;
		}
				
		return rc;
	}
	
	
	/**
	 * Title for a missing package. In English it names the package, but for code 1 it returns the
	 * same Japanese text as GetCONNECTION_TITLE.
	 */
	public static String GetPACKAGE_TITLE()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "PACKAGE NOT FOUND";
				break;
				
			case 1:
				rc = "サーバに接続できません";
				break;
				
			default:
				rc = "PACKAGE NOT FOUND";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Returns the same three texts as GetCONNECTION_BODY, held as separate literals, so editing
	 * one method leaves the other unchanged.
	 */
	public static String GetPACKAGE_BODY()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			case 0:
				rc = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
				break;
				
			case 1:
				rc = "サーバに接続できませんインターネットに接続してるかどうかご確認ください";
				break;
				
			default:
				rc = "Please be sure to have Internet Connectivity and to check that you are under WIFI. It is also possible that our servers are under heavy load at this time so please try again later.";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Only a default branch, so the description is identical in both languages. The \" escapes put
	 * the quotation marks around the name into the string itself.
	 */
	public static String GetAPP_DESC()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{		
			default:		
				rc = "\"ExZeus2\" The sequel to ExZeus";
				break;
		}
				
		return rc;
	}
	
	/**
	 * Only a default branch, returning one publisher name for every language code.
	 */
	public static String GetGAME_PUBLISHER_NAME()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{
			default:
				rc = "Nimbus Works";
				break;			
		}
				
		return rc;	
	}
	
	/**
	 * Only a default branch. "ALL" is returned for both languages, so the rating text is not
	 * localised.
	 */
	public static String GetPARENTAL_RATING()
	{
		int lang = GetLanguage();
				
		String rc;
		
		switch (lang)
		{
			default:
				rc = "ALL";
				break;
		}
				
		return rc;
	}
	
}
